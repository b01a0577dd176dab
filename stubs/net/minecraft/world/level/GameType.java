// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR;

    public boolean isCreative() { return this == CREATIVE; }
}
