// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
