/*
 * Defines registry keys for the null void dimension and two of its features, plus bootstrap
 * methods that register the configured and placed forms of those features. bootstrapPlaced
 * resolves the configured entries with getOrThrow under the same keys that bootstrapConfigured
 * registers, so it depends on those entries being present in the lookup. The ore feature puts
 * veins into null void stone. The fortress uses the custom feature with no configuration.
 */
package io.github.ralrovel.bentenmod.worldgen;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.FeatureInit;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;

public final class NullVoidWorldgen {
    /**
     * Key for the null void dimension, in the mod's namespace.
     */
    public static final ResourceKey<Level> DIMENSION = ResourceKey.create(Registries.DIMENSION,
            BenTenMod.getModIdAndName("null_void"));

    /**
     * The configured and placed keys share the path null_crystal_ore but belong to different
     * registries, so they do not clash.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> NULL_CRYSTAL_ORE_CONFIGURED = configuredKey(
            "null_crystal_ore");
    public static final ResourceKey<PlacedFeature> NULL_CRYSTAL_ORE_PLACED = placedKey(
            "null_crystal_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FORTRESS_CONFIGURED = configuredKey(
            "null_void_fortress");
    public static final ResourceKey<PlacedFeature> FORTRESS_PLACED = placedKey(
            "null_void_fortress");

    /**
     * Holds only static members and is never instantiated.
     */
    private NullVoidWorldgen() {
    }

    public static void bootstrapConfigured(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // Only blocks matching NULL_VOID_STONE are replaced with null crystal ore, in veins of
        // size 4.
        context.register(
                NULL_CRYSTAL_ORE_CONFIGURED,
                new ConfiguredFeature<>(
                        Feature.ORE,
                        new OreConfiguration(
                                List.of(OreConfiguration.target(
                                        new BlockMatchTest(BlockInit.NULL_VOID_STONE.get()),
                                        BlockInit.NULL_CRYSTAL_ORE.get().defaultBlockState())),
                                4)));
        // The fortress feature takes no parameters, so it is configured with the shared empty
        // configuration.
        context.register(FORTRESS_CONFIGURED,
                new ConfiguredFeature<>(FeatureInit.NULL_VOID_FORTRESS.get(),
                        NoneFeatureConfiguration.INSTANCE));
    }

    public static void bootstrapPlaced(BootstapContext<PlacedFeature> context) {
        // getOrThrow throws if the configured key is not in the lookup.
        HolderGetter<ConfiguredFeature<?, ?>> configured = context
                .lookup(Registries.CONFIGURED_FEATURE);
        Holder<ConfiguredFeature<?, ?>> ore = configured
                .getOrThrow(NULL_CRYSTAL_ORE_CONFIGURED);
        Holder<ConfiguredFeature<?, ?>> fortress = configured
                .getOrThrow(FORTRESS_CONFIGURED);

        // Makes 8 attempts per chunk. Each is spread randomly across the chunk in x and z, given a
        // Y between absolute 0 and 128, and kept only if its biome lists this feature.
        context.register(NULL_CRYSTAL_ORE_PLACED,
                new PlacedFeature(ore,
                        List.of(CountPlacement.of(8), InSquarePlacement.spread(),
                                HeightRangePlacement.uniform(VerticalAnchor.absolute(0),
                                        VerticalAnchor.absolute(128)),
                                BiomeFilter.biome())));
        // On average one chunk in 400 gets an attempt, spread in the chunk and moved to the
        // surface heightmap. The feature then recomputes the surface from that origin.
        context.register(FORTRESS_PLACED,
                new PlacedFeature(fortress,
                        List.of(RarityFilter.onAverageOnceEvery(400), InSquarePlacement.spread(),
                                HeightmapPlacement
                                        .onHeightmap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
                                BiomeFilter.biome())));
    }

    /**
     * Builds a configured-feature key in the mod namespace. placedKey below does the same for
     * placed features.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> configuredKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE,
                BenTenMod.getModIdAndName(name));
    }

    private static ResourceKey<PlacedFeature> placedKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, BenTenMod.getModIdAndName(name));
    }
}
