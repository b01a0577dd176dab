// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.state;

import software.bernie.geckolib.cache.object.GeoBone;

public class BoneSnapshot {
    private final float rotX;
    private final float rotY;
    private final float rotZ;
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    private final float scaleX;
    private final float scaleY;
    private final float scaleZ;

    public BoneSnapshot(GeoBone bone) {
        rotX = bone.getRotX();
        rotY = bone.getRotY();
        rotZ = bone.getRotZ();
        offsetX = bone.getPosX();
        offsetY = bone.getPosY();
        offsetZ = bone.getPosZ();
        scaleX = bone.getScaleX();
        scaleY = bone.getScaleY();
        scaleZ = bone.getScaleZ();
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleZ() {
        return scaleZ;
    }
}
