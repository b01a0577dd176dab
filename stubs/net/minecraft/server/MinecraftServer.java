// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Builds its levels, recipes, loot tables and id-only registries once in the constructor from
 * classpath data, unlike Minecraft's server, which loads them from the world and data packs and
 * runs its own tick loop; here tickServer must be called by hand.
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();
    private final GameRules gameRules = new GameRules();
    private final RegistryAccess registryAccess;
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer() {
        List.of(Blocks.AIR, Items.AIR, EntityType.PLAYER, MobEffects.POISON, Attributes.ARMOR, SoundEvents.ENDERMAN_TELEPORT, ParticleTypes.CLOUD);
        ServerLifecycleHooks.setCurrentServer(this);
        ResourceManager data = new ClasspathResourceManager("data");
        recipeManager.reload(data);
        lootData.reload(data);
        List<Registry<?>> registries = new ArrayList<>();
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.DIMENSION_TYPE, Registries.BIOME,
                Registries.NOISE_SETTINGS, Registries.CONFIGURED_FEATURE, Registries.PLACED_FEATURE)) {
            registries.add(idRegistry(data, key));
        }
        registryAccess = new RegistryAccess.ImmutableRegistryAccess(registries);
        BlockState dirt = Blocks.DIRT.defaultBlockState();
        addLevel(Level.OVERWORLD, -64, 384, Blocks.BEDROCK.defaultBlockState(), dirt, dirt, Blocks.GRASS_BLOCK.defaultBlockState());
        addLevel(Level.NETHER, 0, 256);
        addLevel(Level.END, 0, 256);
        data.listResources("dimension", id -> id.getPath().endsWith(".json")).forEach((id, resource) -> {
            JsonObject type = read(data.getResource(new ResourceLocation(read(resource).get("type").getAsString())
                    .withPath(p -> "dimension_type/" + p + ".json")).orElseThrow());
            addLevel(ResourceKey.create(Registries.DIMENSION, strip(id, "dimension/")), type.get("min_y").getAsInt(), type.get("height").getAsInt());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Registry<?> idRegistry(ResourceManager data, ResourceKey key) {
        // Entries are registered with null values, whereas Minecraft's registries hold the decoded
        // objects.
        MappedRegistry registry = new MappedRegistry(key);
        String folder = key.location().getPath();
        data.listResources(folder, id -> id.getPath().endsWith(".json"))
                .keySet().forEach(id -> registry.register(ResourceKey.create(key, strip(id, folder + "/")), null));
        return registry;
    }

    private static ResourceLocation strip(ResourceLocation id, String prefix) {
        return id.withPath(id.getPath().substring(prefix.length(), id.getPath().length() - 5));
    }

    private static JsonObject read(Resource resource) {
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private void addLevel(ResourceKey<Level> key, int minY, int height, BlockState... ground) {
        levels.putIfAbsent(key, new ServerLevel(this, key, minY, height, ground));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public LootDataManager getLootData() { return lootData; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public GameRules getGameRules() { return gameRules; }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * The forced flag is ignored, unlike Minecraft, which skips the change when difficulty is
     * locked and forced is false.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }

    public void tickServer() {
        overworld().advanceTime();
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
    }
}
