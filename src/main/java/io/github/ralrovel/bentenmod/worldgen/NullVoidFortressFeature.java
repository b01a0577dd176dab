/*
 * Builds a square brick fortress on the surface at the feature origin, with corner towers, gated
 * walls, an inner ring, four loot chests and a boss at the center. place checks the surface
 * height, the ground's top face and that the whole 15x15x6 volume is writable before it writes
 * anything. It then lays the floor, walls, ring and chests, with one mutable position shared
 * through setBlock, and spawns the boss last. If a check fails it returns false and builds
 * nothing. If the boss cannot be created it returns false, but the blocks are already placed.
 */
package io.github.ralrovel.bentenmod.worldgen;

import com.mojang.serialization.Codec;

import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockPos.MutableBlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class NullVoidFortressFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Offsets run from -7 to 7, so the footprint is 15x15 blocks and the outer walls sit at offset
     * ±7.
     */
    private static final int RADIUS = 7;
    /**
     * Loot table given to each of the four chests, each with its own random seed.
     */
    private static final ResourceLocation LOOT_TABLE = new ResourceLocation(
            "bentenmod", "chests/null_void_fortress");

    public NullVoidFortressFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(@SuppressWarnings("null") FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        // The heightmap gives the first Y above the topmost motion-blocking, non-leaf block, so
        // the floor replaces that layer and ground is the block below it.
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin);
        int baseY = surface.getY();
        BlockPos ground = surface.below();
        // baseY + 5 is the top of the corner towers, so this bound keeps every write below the
        // build limit. The sturdy-face and canWrite checks run before any block is set.
        if (baseY <= level.getMinBuildHeight()
                || baseY + 5 >= level.getMaxBuildHeight()
                || !level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)
                || !canWrite(level, origin, baseY)) {
            return false;
        }

        // Reused by every setBlock call, so its value only holds until the next call.
        MutableBlockPos pos = new MutableBlockPos();

        // Floor of 15 by 15, which is 225 blocks, at baseY. Walls, ring and chests start one block
        // above it.
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                setBlock(level, pos, origin, x, baseY, z, BlockInit.NULL_VOID_STONE_BRICKS.get().defaultBlockState());
            }
        }

        buildWalls(level, pos, origin, baseY);
        buildArena(level, pos, origin, baseY);
        // Chests sit at the diagonal offsets ±5, between the walls at ±7 and the arena ring at ±3.
        placeChest(level, origin, baseY, -5, -5, context.random());
        placeChest(level, origin, baseY, 5, -5, context.random());
        placeChest(level, origin, baseY, -5, 5, context.random());
        placeChest(level, origin, baseY, 5, 5, context.random());

        // create can return null, which this check handles.
        ZsSkayrEntity boss = EntityTypesInit.ZS_SKAYR_ENTITY.get().create(level.getLevel());
        if (boss == null) {
            return false;
        }

        // Centers the boss on the origin block, standing on the floor at baseY + 1, with a random
        // yaw from 0 to 360 and a level pitch.
        boss.moveTo(origin.getX() + 0.5, baseY + 1, origin.getZ() + 0.5, context.random().nextFloat() * 360,
                0);
        // Marks the boss as persistent, so it is not despawned by the usual mob despawn rules.
        boss.setPersistenceRequired();
        return level.addFreshEntity(boss);
    }

    /**
     * Checks every position from baseY to baseY + 5 over the footprint, 15 × 15 × 6 = 1350 blocks,
     * and stops at the first one that cannot be written.
     */
    private static boolean canWrite(WorldGenLevel level, BlockPos origin, int baseY) {
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                for (int y = baseY; y <= baseY + 5; y++) {
                    if (!level.ensureCanWrite(new BlockPos(origin.getX() + x, y, origin.getZ() + z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only edge columns get bricks. The four corners rise 5 high, and the other edge columns rise
     * 2 high.
     */
    private static void buildWalls(WorldGenLevel level, MutableBlockPos pos, BlockPos origin, int baseY) {
        BlockState bricks = BlockInit.NULL_VOID_STONE_BRICKS.get().defaultBlockState();
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                boolean edge = Math.abs(x) == RADIUS || Math.abs(z) == RADIUS;
                if (!edge) {
                    continue;
                }
                // Gates leave the lower two blocks open in the middle of each wall
                boolean gate = (x == 0 && Math.abs(z) == RADIUS) || (z == 0 && Math.abs(x) == RADIUS);
                // Only true when both offsets are ±7, that is, at the four corners.
                boolean tower = Math.abs(x) == RADIUS && Math.abs(z) == RADIUS;
                int height = tower ? 5 : 2;
                for (int y = 1; y <= height; y++) {
                    // A gate column such as (0, 7) has height 2, so y = 1 and y = 2 are both
                    // skipped and the column stays an open gap. Towers are never gate columns.
                    if (!gate || y > 2) {
                        setBlock(level, pos, origin, x, baseY + y, z, bricks);
                    }
                }
            }
        }
    }

    /**
     * Lays a one-high square outline around the boss spawn at baseY + 1.
     */
    private static void buildArena(WorldGenLevel level, MutableBlockPos pos, BlockPos origin, int baseY) {
        BlockState bricks = BlockInit.NULL_VOID_STONE_BRICKS.get().defaultBlockState();
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // Chebyshev distance 3 picks the border of a 7x7 square, which is 49 - 25 = 24
                // blocks.
                if (Math.max(Math.abs(x), Math.abs(z)) == 3) {
                    setBlock(level, pos, origin, x, baseY + 1, z, bricks);
                }
            }
        }
    }

    /**
     * Places the chest with full updates, unlike the bricks, then reads back the block entity at
     * that spot. The loot table is set only if that entity is a randomizable container.
     */
    private static void placeChest(WorldGenLevel level, BlockPos origin, int baseY, int x, int z, RandomSource random) {
        BlockPos chestPos = new BlockPos(origin.getX() + x, baseY + 1, origin.getZ() + z);
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        if (level.getBlockEntity(chestPos) instanceof RandomizableContainerBlockEntity chest) {
            chest.setLootTable(LOOT_TABLE, random.nextLong());
        }
    }

    /**
     * x and z are offsets from origin, but y is absolute. Writes use client-only updates.
     */
    private static void setBlock(WorldGenLevel level, MutableBlockPos pos, BlockPos origin, int x, int y, int z,
            BlockState state) {
        pos.set(origin.getX() + x, y, origin.getZ() + z);
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
    }
}
