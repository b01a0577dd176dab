/*
 * Ability that holds one transient attribute modifier on the player while active, read from data
 * as an attribute id, an optional operation and an amount. Each tick it adds the modifier only
 * when the player has that attribute and no modifier with the slot's UUID, so it is added once and
 * added again if something removes it. stop removes it by the same UUID and then caps health.
 */
package io.github.ralrovel.bentenmod.ability.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilitySlot;
import io.github.ralrovel.bentenmod.ability.AbilityType;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record AttributeAbility(
    Attribute attribute, AttributeModifier.Operation operation, double amount) implements Ability {
    /**
     * Operation names match case-insensitively, so "addition" and "ADDITION" both decode; encoding
     * always writes the lowercase enum name.
     */
    private static final Codec<AttributeModifier.Operation> OPERATION_CODEC =
        Codec.STRING.comapFlatMap(
            name -> {
                try {
                    return DataResult.success(
                        AttributeModifier.Operation.valueOf(name.toUpperCase(Locale.ROOT)));
                } catch (IllegalArgumentException e) {
                    // An unknown name becomes a DataResult error instead of letting valueOf's
                    // exception escape.
                    return DataResult.error(() -> "Unknown attribute operation " + name);
                }
            },
            operation -> operation.name().toLowerCase(Locale.ROOT));

    /**
     * operation may be left out and then defaults to ADDITION; attribute and amount are required.
     */
    public static final Codec<AttributeAbility> CODEC =
        RecordCodecBuilder.create(
            i ->
                i.group(
                        BuiltInRegistries.ATTRIBUTE
                            .byNameCodec()
                            .fieldOf("attribute")
                            .forGetter(AttributeAbility::attribute),
                        OPERATION_CODEC
                            .optionalFieldOf(
                                "operation", AttributeModifier.Operation.ADDITION)
                            .forGetter(AttributeAbility::operation),
                        Codec.DOUBLE.fieldOf("amount").forGetter(AttributeAbility::amount))
                    .apply(i, AttributeAbility::new));

    @Override
    public AbilityType<?> type() {
        return AbilityTypes.ATTRIBUTE;
    }

    @Override
    public void tick(ServerPlayer player, AbilitySlot slot) {
        AttributeInstance instance = player.getAttribute(attribute);
        // The UUID comes from the slot, so two slots on the same attribute each add their own
        // modifier, and the lookup by UUID stops duplicates on later ticks.
        if (instance != null && instance.getModifier(slot.uuid()) == null) {
            // Transient modifiers are not saved with the player, so after a reload this tick adds
            // the modifier again while the source stays active; its name is the source id.
            instance.addTransientModifier(
                new AttributeModifier(slot.uuid(), slot.source().toString(), amount, operation));
        }
    }

    @Override
    public void stop(ServerPlayer player, AbilitySlot slot) {
        AttributeInstance instance = player.getAttribute(attribute);
        // A player without this attribute has nothing to remove, but the health cap below still
        // runs.
        if (instance != null) {
            instance.removeModifier(slot.uuid());
        }
        // Removing the modifier may lower the maximum; cap current health to it.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }
}
