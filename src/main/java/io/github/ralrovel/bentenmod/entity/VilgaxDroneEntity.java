/*
 * A light melee mob on the MeleeMonster goals: 16 health, 3 attack damage and armour left at its
 * default. Its movement speed of 0.3 is faster than the prisoner's 0.25.
 */
package io.github.ralrovel.bentenmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A drone of Vilgax's army.
 */
public class VilgaxDroneEntity extends MeleeMonster {
	public VilgaxDroneEntity(EntityType<? extends VilgaxDroneEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 16.0D)
				.add(Attributes.ATTACK_DAMAGE, 3.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.3D);
	}
}
