package io.github.ralrovel.bentenmod.entity.ai;

import io.github.ralrovel.bentenmod.entity.CrabEntity;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

/**
 * Water-avoiding random stroll goal for crabs that also carries a per-goal probability value.
 */
public class CrabWaterAvoidingRandomWalkingGoal extends WaterAvoidingRandomStrollGoal {
	protected final float probability;

	public CrabWaterAvoidingRandomWalkingGoal(CrabEntity kraab, double speedModifier) {
		// With no probability given, 0.001 is used.
		this(kraab, speedModifier, 0.001f);
	}

	public CrabWaterAvoidingRandomWalkingGoal(CrabEntity kraab, double speedModifier, float probability) {
		super(kraab, speedModifier, probability);

		this.probability = probability;
	}
}
