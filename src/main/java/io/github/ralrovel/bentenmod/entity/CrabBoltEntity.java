package io.github.ralrovel.bentenmod.entity;

import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The Kraab's shot. Damages the entity it hits and is gone on any hit.
 */
public class CrabBoltEntity extends ThrowableProjectile {
	private static final float DAMAGE = 6.0F;

	public CrabBoltEntity(EntityType<? extends CrabBoltEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * Starts at the shooter's eye height, with the shooter as owner.
	 */
	public CrabBoltEntity(Level level, LivingEntity shooter) {
		super(EntityTypesInit.CRAB_BOLT_ENTITY.get(), shooter, level);
	}

	@Override
	protected void defineSynchedData() {
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		result.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), DAMAGE);
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		if (!this.level().isClientSide) {
			this.discard();
		}
	}
}
