// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private static Map<ResourceLocation, Set<ResourceLocation>> blockTags;
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block block) { return this.block == block; }

    /**
     * Tags are read once from tag JSON files on the classpath, taking each path without its first
     * 12 and last 5 characters, so tags/blocks/logs.json gives logs; values are parsed as plain
     * ids, so a nested #tag entry matches no block, unlike Minecraft, which expands nested tags.
     */
    public boolean is(TagKey<Block> tag) {
        if (blockTags == null) {
            blockTags = new HashMap<>();
            new ClasspathResourceManager("data").listResources("tags/blocks", id -> id.getPath().endsWith(".json")).forEach((id, json) -> {
                try (Reader reader = json.openAsReader()) {
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(value -> blockTags
                            .computeIfAbsent(id.withPath(id.getPath().substring(12, id.getPath().length() - 5)), k -> new HashSet<>())
                            .add(ResourceLocation.tryParse(value.getAsString())));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
        return blockTags.getOrDefault(tag.location(), Set.of()).contains(BuiltInRegistries.BLOCK.getKey(block));
    }

    public boolean isAir() { return block.properties.isAir; }
    // No stand-in block reacts to a projectile hit.
    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { }
    public boolean blocksMotion() { return !isAir() && block.properties.hasCollision; }
    /**
     * This stub treats any colliding block as sturdy on every face, while Minecraft checks the
     * block's shape on that face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) { return blocksMotion(); }
    /**
     * Always empty in this stub, even for states Minecraft gives a fluid.
     */
    public FluidState getFluidState() { return FluidState.EMPTY; }

    /**
     * Every lookup throws here, while Minecraft returns the value when the state has that
     * property.
     */
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.use(this, level, hit.getBlockPos(), player, hand, hit);
    }

}
