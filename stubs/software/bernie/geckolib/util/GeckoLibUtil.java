// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // Always a per-id cache, where GeckoLib picks a single-manager or per-id cache by the
        // animatable's type.
        return new AnimatableInstanceCache(animatable);
    }
}
