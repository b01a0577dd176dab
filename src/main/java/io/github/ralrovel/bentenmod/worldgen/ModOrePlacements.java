/*
 * Defines two ore features in two registry steps. bootstrapConfigured sets which block each ore
 * replaces and the vein size. bootstrapPlaced sets how often and at what height each vein is
 * tried, and it finds the configured feature by key. The key constants tie the two steps together
 * and are what other code refers to.
 */
package io.github.ralrovel.bentenmod.worldgen;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.core.init.BlockInit;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;

/**
 * Ruby ore in the overworld and infinitum ore in the nether. The biome modifiers add the placed
 * features listed here.
 */
public final class ModOrePlacements {
    /**
     * A configured key and a placed key share a path such as ruby_ore but belong to different
     * registries, so they do not clash.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> RUBY_ORE_CONFIGURED = configuredKey("ruby_ore");
    public static final ResourceKey<PlacedFeature> RUBY_ORE_PLACED = placedKey("ruby_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> INFINITUM_ORE_CONFIGURED =
            configuredKey("infinitum_ore");
    public static final ResourceKey<PlacedFeature> INFINITUM_ORE_PLACED = placedKey("infinitum_ore");

    /**
     * List.of gives immutable lists, so callers cannot add to them.
     */
    public static final List<ResourceKey<PlacedFeature>> OVERWORLD_ORES = List.of(RUBY_ORE_PLACED);
    public static final List<ResourceKey<PlacedFeature>> NETHER_ORES = List.of(INFINITUM_ORE_PLACED);

    private ModOrePlacements() {
    }

    public static void bootstrapConfigured(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // Ruby replaces stone in veins of up to 6, infinitum replaces netherrack in veins of up
        // to 4.
        context.register(RUBY_ORE_CONFIGURED, new ConfiguredFeature<>(Feature.ORE,
                new OreConfiguration(List.of(OreConfiguration.target(new BlockMatchTest(Blocks.STONE),
                        BlockInit.RUBY_ORE.get().defaultBlockState())), 6)));
        // The last argument is the vein size. BlockMatchTest matches only the exact block given,
        // so ruby replaces plain stone and not deepslate or other stone variants, and infinitum
        // replaces only netherrack.
        context.register(INFINITUM_ORE_CONFIGURED, new ConfiguredFeature<>(Feature.ORE,
                new OreConfiguration(List.of(OreConfiguration.target(new BlockMatchTest(Blocks.NETHERRACK),
                        BlockInit.INFINITUM_ORE.get().defaultBlockState())), 4)));
    }

    /**
     * getOrThrow fails if a configured key is missing from the set. InSquarePlacement moves each
     * attempt to a random x and z within the chunk. BiomeFilter drops attempts in biomes that do
     * not list the feature.
     */
    public static void bootstrapPlaced(BootstapContext<PlacedFeature> context) {
        // bootstrapConfigured must have run first in the same registry set.
        HolderGetter<ConfiguredFeature<?, ?>> configured = context.lookup(Registries.CONFIGURED_FEATURE);

        // 8 attempts per chunk at a uniform Y from 0 to 64.
        context.register(RUBY_ORE_PLACED, new PlacedFeature(configured.getOrThrow(RUBY_ORE_CONFIGURED),
                List.of(CountPlacement.of(8), InSquarePlacement.spread(),
                        HeightRangePlacement.uniform(VerticalAnchor.absolute(0), VerticalAnchor.absolute(64)),
                        BiomeFilter.biome())));
        // 4 attempts per chunk at a uniform Y from 10 to 110.
        context.register(INFINITUM_ORE_PLACED, new PlacedFeature(configured.getOrThrow(INFINITUM_ORE_CONFIGURED),
                List.of(CountPlacement.of(4), InSquarePlacement.spread(),
                        HeightRangePlacement.uniform(VerticalAnchor.absolute(10), VerticalAnchor.absolute(110)),
                        BiomeFilter.biome())));
    }

    /**
     * The path is the given name, and the namespace comes from BenTenMod.getModIdAndName;
     * placedKey builds its id the same way.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> configuredKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, BenTenMod.getModIdAndName(name));
    }

    private static ResourceKey<PlacedFeature> placedKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, BenTenMod.getModIdAndName(name));
    }
}
