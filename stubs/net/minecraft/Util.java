// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft;

public class Util {
    public static long getMillis() { return System.nanoTime() / 1_000_000L; }
}
