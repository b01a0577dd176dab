// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.util;

public final class RenderUtils {
    public static double getCurrentTick() {
        return System.nanoTime() / 50_000_000.0;
    }
}
