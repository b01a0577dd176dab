/*
 * A boss on the MeleeMonster goals with the most health of the melee mobs, 500. Unlike
 * VilgaxEntity it has no phase or summon logic, so it fights the same way until it dies.
 */
package io.github.ralrovel.bentenmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Zs'Skayr, the boss that guards the centre of the Null Void fortress.
 */
public class ZsSkayrEntity extends MeleeMonster {
	public ZsSkayrEntity(EntityType<? extends ZsSkayrEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 500.0D)
				.add(Attributes.ARMOR, 10.0D)
				.add(Attributes.ATTACK_DAMAGE, 10.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.28D);
	}
}
