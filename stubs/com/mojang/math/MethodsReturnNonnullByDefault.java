// Stand-in for Minecraft 1.20.1, not the library.
package com.mojang.math;

public @interface MethodsReturnNonnullByDefault {
}
