/*
 * Gives the melee mobs one shared set of goals, so each subclass only adds its stats and any extra
 * behaviour. Movement goals run by priority: float, chase and strike, stroll, then look at
 * players. The target goals fight back against an attacker first and otherwise pick the nearest
 * player in sight.
 */
package io.github.ralrovel.bentenmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A hostile mob that strolls about and fights players in melee: Vilgax, his drones, Zs'Skayr and
 * the Null Void prisoners.
 */
abstract class MeleeMonster extends Monster {
	protected MeleeMonster(EntityType<? extends MeleeMonster> type, Level level) {
		super(type, level);
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));
		// true keeps the chase going even when the target is out of sight.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, true));
		this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.8D));
		this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}
}
