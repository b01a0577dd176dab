/*
 * A melee mob that takes all of its behaviour from MeleeMonster. Only its stats differ: 30 health,
 * 4 armour and 5 attack damage, stronger than the drone and far weaker than the two bosses.
 */
package io.github.ralrovel.bentenmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A hostile prisoner of the Null Void.
 */
public class NullVoidPrisonerEntity extends MeleeMonster {
	public NullVoidPrisonerEntity(EntityType<? extends NullVoidPrisonerEntity> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 30.0D)
				.add(Attributes.ARMOR, 4.0D)
				.add(Attributes.ATTACK_DAMAGE, 5.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.25D);
	}
}
