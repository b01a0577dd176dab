// Stand-in for Forge 47, not the library.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
