// Stand-in for blaze3d, not the library.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

/**
 * No poses kept; every method does nothing.
 */
public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(double x, double y, double z) {
    }

    public void scale(float x, float y, float z) {
    }

    public void mulPose(Quaternionf rotation) {
    }
}
