// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }
    /**
     * Exact Math.sin here, unlike Minecraft, which reads a lookup table.
     */
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
