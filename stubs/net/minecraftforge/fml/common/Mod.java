// Stand-in for Forge 47, not the library.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

/**
 * No runtime retention, unlike Forge's.
 */
public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        Dist[] value();

        String modid();

        Bus bus();

        enum Bus {
            MOD
        }
    }
}
