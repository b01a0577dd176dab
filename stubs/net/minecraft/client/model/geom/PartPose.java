// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = new PartPose();

    private PartPose() {
    }
}
