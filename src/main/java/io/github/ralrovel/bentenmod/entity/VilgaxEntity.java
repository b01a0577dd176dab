package io.github.ralrovel.bentenmod.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Vilgax, summoned by the Vilgax Beacon. Fights in phase 1 and turns faster and tougher in phase 2,
 * from the first tick at or under half health.
 */
public class VilgaxEntity extends MeleeMonster {
	private int phase = 1;
	/** Ticks left of the beacon summon, during which Vilgax stands still and takes no harm. */
	private int summonTicks;

	public VilgaxEntity(EntityType<? extends VilgaxEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 400.0D)
				.add(Attributes.ARMOR, 16.0D)
				.add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
				.add(Attributes.ATTACK_DAMAGE, 12.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.3D)
				.add(Attributes.FOLLOW_RANGE, 32.0D);
	}

	public int getPhase() {
		return this.phase;
	}

	public void beginBeaconSummon(int ticks) {
		this.summonTicks = ticks;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide) {
			return;
		}
		if (this.summonTicks > 0) {
			this.summonTicks--;
		}
		if (this.phase == 1 && this.getHealth() <= this.getMaxHealth() / 2.0F) {
			this.phase = 2;
			// Both effects last for the rest of the fight.
			this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, Integer.MAX_VALUE, 1));
			this.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));
		}
	}

	/**
	 * While summoning no goal runs, so Vilgax does not move or attack.
	 */
	@Override
	protected boolean isImmobile() {
		return super.isImmobile() || this.summonTicks > 0;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (this.summonTicks > 0) {
			return false;
		}
		return super.hurt(source, amount);
	}
}
