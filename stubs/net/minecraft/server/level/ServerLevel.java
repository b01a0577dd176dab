// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, BlockState... ground) {
        super(dimension, false, minY, height, ground);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public ServerLevel getLevel() { return this; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public RecipeManager getRecipeManager() { return server.getRecipeManager(); }

    @Override
    public RegistryAccess registryAccess() { return server.registryAccess(); }

    @Override
    public GameRules getGameRules() { return server.getGameRules(); }

    public Difficulty getDifficulty() { return server.getDifficulty(); }

    @Override
    public long getGameTime() { return this == server.overworld() ? gameTime : server.overworld().getGameTime(); }
    public void advanceTime() { gameTime++; }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    /**
     * Only records the particle type and returns nothing, whereas Minecraft's method sends
     * particle packets to nearby players and returns how many received them.
     */
    public <T extends ParticleOptions> void sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
    }
}
