// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
