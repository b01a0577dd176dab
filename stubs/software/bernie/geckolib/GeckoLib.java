// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib;

public final class GeckoLib {
    public static void shadowInit() {
    }
}
