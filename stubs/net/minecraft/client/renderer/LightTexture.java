// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 0xF000F0;
}
