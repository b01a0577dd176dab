/*
 * Registers two world generation features under the bentenmod namespace through one registration
 * provider for the feature registry. Neither feature takes any configuration, and each is built
 * later by its supplier rather than at class load. Calling init only loads the class, which runs
 * the static field initializers that perform the registrations.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;
import io.github.ralrovel.bentenmod.worldgen.NullVoidFortressFeature;
import io.github.ralrovel.bentenmod.worldgen.OmnitrixCrashSiteFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class FeatureInit {
    private FeatureInit() {}

    /**
     * Must stay declared above the registered fields, because static initializers run top to
     * bottom and those fields call register on it.
     */
    private static final RegistrationProvider<Feature<?>> FEATURES =
            RegistrationProvider.get(Registries.FEATURE, "bentenmod");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> OMNITRIX_CRASH_SITE =
            FEATURES.register("omnitrix_crash_site",
                    () -> new OmnitrixCrashSiteFeature(NoneFeatureConfiguration.CODEC));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> NULL_VOID_FORTRESS =
            FEATURES.register("null_void_fortress",
                    () -> new NullVoidFortressFeature(NoneFeatureConfiguration.CODEC));

    public static void init() {
        // Force static class initialization.
    }
}
