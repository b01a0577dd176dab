/*
 * Builds a ranged hostile mob from its attributes, its goals and one attack method.
 * RangedAttackGoal decides when to fire and calls performRangedAttack, which spawns a bolt owned
 * by the crab and aims it at the target. The target selector chooses that target, while the goal
 * selector handles floating, moving and looking.
 */
package io.github.ralrovel.bentenmod.entity;

import io.github.ralrovel.bentenmod.entity.ai.CrabWaterAvoidingRandomWalkingGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Kraab, the bounty hunter sent after a player who wears the Omnitrix. Keeps its distance and
 * shoots crab bolts at the player it targets.
 */
public class CrabEntity extends Monster implements RangedAttackMob {
	public CrabEntity(EntityType<? extends CrabEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Attack damage is not set here, because a hit deals the bolt's own damage.
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 80.0D)
				.add(Attributes.ARMOR, 12.0D)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.6D)
				.add(Attributes.MOVEMENT_SPEED, 0.25D)
				.add(Attributes.FOLLOW_RANGE, 32.0D);
	}

	@Override
	protected void registerGoals() {
		// Lower numbers take precedence when goals need the same controls. Staying afloat
		// therefore comes before shooting, and shooting before wandering.
		this.goalSelector.addGoal(0, new FloatGoal(this));
		// One shot every 40 ticks (2 seconds) from up to 16 blocks away.
		this.goalSelector.addGoal(1, new RangedAttackGoal(this, 1.0D, 40, 16.0F));
		this.goalSelector.addGoal(2, new CrabWaterAvoidingRandomWalkingGoal(this, 0.8D));
		this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
		// A mob that hurt the crab is targeted first. Otherwise the target is the nearest player
		// it can see.
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	public void performRangedAttack(LivingEntity target, float power) {
		CrabBoltEntity bolt = new CrabBoltEntity(this.level(), this);
		double dx = target.getX() - this.getX();
		// The bolt starts at the crab's eye height, so dy is the climb from the bolt to the
		// target's eyes. dx and dz can use the crab's own position because the bolt starts at the
		// same x and z.
		double dy = target.getEyeY() - bolt.getY();
		double dz = target.getZ() - this.getZ();
		// Speed 1.6, with an inaccuracy of 1.0 that adds a small random spread.
		bolt.shoot(dx, dy, dz, 1.6F, 1.0F);
		this.level().addFreshEntity(bolt);
	}
}
