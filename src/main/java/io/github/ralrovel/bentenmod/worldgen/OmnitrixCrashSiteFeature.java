/*
 * Carves a roughly circular crater of radius 4 or 5 around the origin and sets an omnitrix pod at
 * its center. place first checks the center column with surfaceHeight and isGround. For each
 * column inside the circle it finds that column's own surface, clears it to air from the crater
 * floor up, and sets a floor block chosen by craterBlock from the distance to the center. The pod
 * goes two below the center surface, so it rests on the center floor.
 */
package io.github.ralrovel.bentenmod.worldgen;

import com.mojang.serialization.Codec;

import io.github.ralrovel.bentenmod.core.init.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class OmnitrixCrashSiteFeature extends Feature<NoneFeatureConfiguration> {
    public OmnitrixCrashSiteFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(@SuppressWarnings("null") FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();
        // nextInt(2) gives 0 or 1, so the radius is 4 or 5.
        int radius = 4 + random.nextInt(2);
        int centerX = origin.getX();
        int centerZ = origin.getZ();
        int centerSurface = surfaceHeight(level, centerX, centerZ);
        BlockPos centerGround = new BlockPos(centerX, centerSurface - 1, centerZ);
        // The margin of 3 keeps the deepest floor, at surface - 3, above the minimum height, and
        // keeps the clearing up to surface + 1 below the maximum.
        if (centerSurface <= level.getMinBuildHeight() + 3
                || centerSurface >= level.getMaxBuildHeight() - 3
                || !isGround(level.getBlockState(centerGround))) {
            return false;
        }

        for (int xOffset = -radius; xOffset <= radius; xOffset++) {
            for (int zOffset = -radius; zOffset <= radius; zOffset++) {
                // Uses Euclidean distance, so square corners are skipped. With radius 5, (4, 4)
                // gives 5.66 and is left alone.
                double distance = Math.sqrt(xOffset * xOffset + zOffset * zOffset);
                if (distance > radius) {
                    continue;
                }
                int x = centerX + xOffset;
                int z = centerZ + zOffset;
                // Each column gets its own surface, so the crater follows uneven terrain.
                int surfaceY = surfaceHeight(level, x, z);
                BlockPos surface = new BlockPos(x, surfaceY - 1, z);
                // Also rejects fluid-topped columns, which surfaceHeight reports at the minimum
                // height.
                if (surfaceY <= level.getMinBuildHeight() + 3
                        || !isGround(level.getBlockState(surface))) {
                    continue;
                }

                // Crater is up to two blocks deep at the center, flattening toward the rim
                int depth = (int) Math.round((radius - distance) / radius * 2.0);
                // At depth 0 the floor is the original ground block, which is replaced in place.
                int floorY = surfaceY - 1 - depth;
                // Clears through surfaceY + 1, so even rim columns have two air blocks above the
                // floor.
                for (int y = floorY + 1; y <= surfaceY + 1; y++) {
                    level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(),
                            Block.UPDATE_CLIENTS);
                }
                level.setBlock(new BlockPos(x, floorY, z), craterBlock(distance, radius, random),
                        Block.UPDATE_CLIENTS);
            }
        }

        // The center depth is always 2, so the floor is at centerSurface - 3 and the pod fills the
        // cleared block just above it.
        int podY = centerSurface - 2;
        level.setBlock(new BlockPos(centerX, podY, centerZ),
                BlockInit.OMNITRIX_POD.get().defaultBlockState(), Block.UPDATE_CLIENTS);
        return true;
    }

    /**
     * The rim band is checked first, so rim blocks are never magma. With radius 5 the band starts
     * at distance 3.9.
     */
    private static BlockState craterBlock(double distance, int radius, RandomSource random) {
        if (distance >= radius - 1.1) {
            return random.nextInt(3) == 0
                    ? Blocks.OBSIDIAN.defaultBlockState()
                    : Blocks.BLACKSTONE.defaultBlockState();
        }
        // Within 1.5 of the center the floor is always magma. Elsewhere it is magma one time in
        // five, otherwise coarse dirt or blackstone with even odds.
        if (distance < 1.5 || random.nextInt(5) == 0) {
            return Blocks.MAGMA_BLOCK.defaultBlockState();
        }
        return random.nextBoolean()
                ? Blocks.COARSE_DIRT.defaultBlockState()
                : Blocks.BLACKSTONE.defaultBlockState();
    }

    /**
     * Trees, fluids, air and blocks without collision do not count as ground.
     */
    private static boolean isGround(BlockState state) {
        return !state.isAir()
                && !state.is(BlockTags.LEAVES)
                && !state.is(BlockTags.LOGS)
                && state.getFluidState().isEmpty()
                && state.blocksMotion();
    }

    /**
     * Returns the Y just above the first ground block in the column, or the minimum build height
     * for fluid-topped columns.
     */
    private static int surfaceHeight(WorldGenLevel level, int x, int z) {
        int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        // Columns topped by fluid report the minimum height so they are rejected
        if (surfaceY > level.getMinBuildHeight()
                && !level.getBlockState(new BlockPos(x, surfaceY - 1, z)).getFluidState().isEmpty()) {
            return level.getMinBuildHeight();
        }
        // Walks down past non-ground blocks such as logs, which the heightmap counts, and stops at
        // minimum + 1 if no ground is found.
        while (surfaceY > level.getMinBuildHeight() + 1
                && !isGround(level.getBlockState(new BlockPos(x, surfaceY - 1, z)))) {
            surfaceY--;
        }
        return surfaceY;
    }
}
