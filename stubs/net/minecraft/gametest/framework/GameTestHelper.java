// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }

    /**
     * Adds the origin only; Minecraft's helper also applies the test structure's rotation to the
     * relative position.
     */
    public BlockPos absolutePos(BlockPos relative) {
        return new BlockPos(origin.getX() + relative.getX(), origin.getY() + relative.getY(), origin.getZ() + relative.getZ());
    }

    public <E extends Entity> E spawn(EntityType<E> type, BlockPos relative) {
        E entity = type.create(level);
        if (entity == null) {
            throw new GameTestAssertException("Failed to create entity " + type);
        }
        BlockPos pos = absolutePos(relative);
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public void setBlock(BlockPos relative, Block block) { setBlock(relative, block.defaultBlockState()); }

    public void setBlock(BlockPos relative, BlockState state) {
        level.setBlock(absolutePos(relative), state, Block.UPDATE_ALL);
    }

    public void assertBlockPresent(Block block, BlockPos relative) {
        BlockState state = level.getBlockState(absolutePos(relative));
        assertTrue(state.is(block), "Expected " + block + ", got " + state.getBlock() + " at " + relative);
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    public void assertFalse(boolean condition, String message) { assertTrue(!condition, message); }
    public void succeed() { succeeded = true; }
    public boolean hasSucceeded() { return succeeded; }
}
