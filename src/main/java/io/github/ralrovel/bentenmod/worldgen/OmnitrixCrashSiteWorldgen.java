/*
 * Holds the registry keys for the crash site feature and its biome tag, plus bootstrap methods
 * that register the configured feature and its placed form. bootstrapPlaced looks up the
 * configured entry by the same key, so it relies on bootstrapConfigured's entry being in the
 * lookup.
 */
package io.github.ralrovel.bentenmod.worldgen;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.core.init.FeatureInit;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public final class OmnitrixCrashSiteWorldgen {
    public static final ResourceKey<ConfiguredFeature<?, ?>> CONFIGURED_FEATURE = ResourceKey
            .create(Registries.CONFIGURED_FEATURE,
                    BenTenMod.getModIdAndName("omnitrix_crash_site"));
    public static final ResourceKey<PlacedFeature> PLACED_FEATURE = ResourceKey.create(
            Registries.PLACED_FEATURE, BenTenMod.getModIdAndName("omnitrix_crash_site"));
    /**
     * Biome tag key for the crash site, in the mod namespace.
     */
    public static final TagKey<Biome> BIOMES = TagKey.create(Registries.BIOME,
            BenTenMod.getModIdAndName("omnitrix_crash_site_biomes"));

    /**
     * Holds only static members and is never instantiated.
     */
    private OmnitrixCrashSiteWorldgen() {
    }

    public static void bootstrapConfigured(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // The crash site feature takes no parameters, so it uses the shared empty configuration.
        context.register(CONFIGURED_FEATURE, new ConfiguredFeature<>(
                FeatureInit.OMNITRIX_CRASH_SITE.get(), NoneFeatureConfiguration.INSTANCE));
    }

    public static void bootstrapPlaced(BootstapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context
                .lookup(Registries.CONFIGURED_FEATURE);
        // getOrThrow throws if the configured key is not registered.
        Holder<ConfiguredFeature<?, ?>> configuredFeature = configuredFeatures
                .getOrThrow(CONFIGURED_FEATURE);

        // On average one chunk in 300 gets an attempt, placed at a random x and z in the chunk,
        // moved to the surface heightmap, and kept only if its biome lists the feature.
        context.register(PLACED_FEATURE, new PlacedFeature(configuredFeature, List.of(
                RarityFilter.onAverageOnceEvery(300),
                InSquarePlacement.spread(),
                HeightmapPlacement.onHeightmap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
                BiomeFilter.biome())));
    }
}
