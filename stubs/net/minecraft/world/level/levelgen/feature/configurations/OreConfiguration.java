// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/**
 * Has no air-exposure discard chance, unlike Minecraft's ore configuration.
 */
public record OreConfiguration(List<TargetBlockState> targetStates, int size) implements FeatureConfiguration {
    public static TargetBlockState target(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    public record TargetBlockState(RuleTest target, BlockState state) {}
}
