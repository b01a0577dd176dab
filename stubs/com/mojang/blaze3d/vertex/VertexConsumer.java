// Stand-in for blaze3d, not the library.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
