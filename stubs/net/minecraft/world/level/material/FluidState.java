// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(true);
    private final boolean empty;

    public FluidState(boolean empty) { this.empty = empty; }
    public boolean isEmpty() { return empty; }
}
