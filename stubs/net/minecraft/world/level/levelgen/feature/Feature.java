// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = Registry.register(BuiltInRegistries.FEATURE, new ResourceLocation("ore"),
            new Feature<OreConfiguration>(null) {
                @Override
                public boolean place(FeaturePlaceContext<OreConfiguration> context) {
                    WorldGenLevel level = context.level();
                    boolean placed = false;
                    // Each of size tries picks a spot within one block of the origin on every
                    // axis, so at most 27 blocks change; Minecraft's ore feature instead spreads a
                    // vein whose extent grows with size.
                    for (int i = 0; i < context.config().size(); i++) {
                        BlockPos pos = context.origin().offset(context.random().nextInt(3) - 1, context.random().nextInt(3) - 1, context.random().nextInt(3) - 1);
                        for (OreConfiguration.TargetBlockState target : context.config().targetStates()) {
                            if (target.target().test(level.getBlockState(pos), context.random())) {
                                placed |= level.setBlock(pos, target.state(), Block.UPDATE_CLIENTS);
                                break;
                            }
                        }
                    }
                    return placed;
                }
            });
    public Feature(Codec<FC> codec) {}

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
