// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {
    default boolean ensureCanWrite(BlockPos pos) { return true; }
}
