// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.object;

public final class Color {
    private Color() {
    }

    public static Color ofRGBA(float red, float green, float blue, float alpha) {
        return new Color();
    }
}
