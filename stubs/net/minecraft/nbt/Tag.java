// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;

    byte getId();
}
