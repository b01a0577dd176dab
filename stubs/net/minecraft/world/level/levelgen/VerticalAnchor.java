// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor absolute(int y) { return new Absolute(y); }

    record Absolute(int y) implements VerticalAnchor {}
}
