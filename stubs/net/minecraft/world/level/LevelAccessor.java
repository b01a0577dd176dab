// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    int getHeight(Heightmap.Types type, int x, int z);

    BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos);

    int getMinBuildHeight();

    int getMaxBuildHeight();

    boolean addFreshEntity(Entity entity);
}
