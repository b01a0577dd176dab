// Stand-in for blaze3d, not the library.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupForEntityInInventory() {
    }

    public static void setupFor3DItems() {
    }
}
