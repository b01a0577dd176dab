// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.object;

public record Color(float getRedFloat, float getGreenFloat, float getBlueFloat, float getAlphaFloat) {
    public static Color ofRGBA(float red, float green, float blue, float alpha) {
        return new Color(red, green, blue, alpha);
    }
}
