// Stand-in for Forge 47, not the library.
package net.minecraftforge.gametest;

public @interface PrefixGameTestTemplate {
    boolean value();
}
