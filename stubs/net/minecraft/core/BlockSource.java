// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockSource {
    ServerLevel getLevel();

    BlockPos getPos();

    BlockState getBlockState();
}
