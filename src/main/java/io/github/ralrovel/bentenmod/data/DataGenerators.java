/*
 * Runs on the data-generation event. It builds one registry set from the bootstrap methods of the
 * three worldgen classes. Forge's built-in entries provider then writes that set out as JSON,
 * limited to the bentenmod namespace.
 */
package io.github.ralrovel.bentenmod.data;

import io.github.ralrovel.bentenmod.worldgen.ModOrePlacements;
import io.github.ralrovel.bentenmod.worldgen.NullVoidWorldgen;
import io.github.ralrovel.bentenmod.worldgen.OmnitrixCrashSiteWorldgen;

import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;

public final class DataGenerators {
    private DataGenerators() {}

    /**
     * Writes the configured and placed features of the mod's worldgen bootstraps. Configured
     * features are built first, since the placed ones look them up.
     */
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // Each lambda gets the registration context of its own registry. The placed-feature lambda
        // resolves configured keys through this same set, so each configured key it uses must be
        // registered in the first lambda.
        RegistrySetBuilder registries = new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, context -> {
                    OmnitrixCrashSiteWorldgen.bootstrapConfigured(context);
                    NullVoidWorldgen.bootstrapConfigured(context);
                    ModOrePlacements.bootstrapConfigured(context);
                })
                .add(Registries.PLACED_FEATURE, context -> {
                    OmnitrixCrashSiteWorldgen.bootstrapPlaced(context);
                    NullVoidWorldgen.bootstrapPlaced(context);
                    ModOrePlacements.bootstrapPlaced(context);
                });
        // Added only when the event asks for server data.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(
                generator.getPackOutput(), event.getLookupProvider(), registries, Set.of("bentenmod")));
    }
}
