// Stand-in for blaze3d, not the library.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_G = GLFW.GLFW_KEY_G;
    public static final int KEY_V = GLFW.GLFW_KEY_V;
    public static final int KEY_H = GLFW.GLFW_KEY_H;

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key());
        }
    }

    /**
     * This Key holds no key code or name, unlike Minecraft's.
     */
    public static final class Key {
        private Key() {
        }
    }
}
