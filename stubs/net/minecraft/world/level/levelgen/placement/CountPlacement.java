// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.levelgen.placement;

public record CountPlacement(int count) implements PlacementModifier {
    public static CountPlacement of(int count) { return new CountPlacement(count); }
}
