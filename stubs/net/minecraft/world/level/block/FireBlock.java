// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block;

public class FireBlock extends BaseFireBlock {
    public FireBlock(Properties properties) { super(properties); }
}
