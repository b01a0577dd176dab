// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.data;

public interface CachedOutput {
    CachedOutput NO_CACHE = new CachedOutput() {
    };
}
