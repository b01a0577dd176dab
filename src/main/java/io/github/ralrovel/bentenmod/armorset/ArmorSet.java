/*
 * Describes a data-defined armour set as a map from armour slot to required item, plus the
 * abilities the set grants. CODEC requires both keys, and SLOT_CODEC accepts only armour slot
 * names. isWornBy checks each mapped slot of a player against its item.
 */
package io.github.ralrovel.bentenmod.armorset;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * A data-authored armour combination. A set grants its abilities only while the wearer has every
 * listed piece equipped.
 */
public record ArmorSet(Map<EquipmentSlot, Item> pieces, List<Ability> abilities) {

    /**
     * byName throws on an unknown name, and byNameOrNull turns that into null. As a result, both
     * unknown names and non-armour slots such as "mainhand" become a decode error instead of an
     * exception.
     */
    private static final Codec<EquipmentSlot> SLOT_CODEC = Codec.STRING.comapFlatMap(name -> {
        EquipmentSlot slot = byNameOrNull(name);
        return slot != null && slot.getType() == EquipmentSlot.Type.ARMOR
            ? DataResult.success(slot)
            : DataResult.error(() -> "Not an armour slot: " + name);
    }, EquipmentSlot::getName);

    public static final Codec<ArmorSet> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.unboundedMap(SLOT_CODEC, BuiltInRegistries.ITEM.byNameCodec())
            .fieldOf("pieces").forGetter(ArmorSet::pieces),
        AbilityTypes.ABILITY_CODEC.listOf().fieldOf("abilities").forGetter(ArmorSet::abilities)
    ).apply(inst, ArmorSet::new));

    /**
     * An empty pieces map never counts as worn; without that check, allMatch over no entries would
     * be true and every player would get the set. Each piece is compared with is() on the item
     * alone, so stack count and other stack data do not matter.
     */
    public boolean isWornBy(Player player) {
        return !pieces.isEmpty() && pieces.entrySet().stream()
            .allMatch(piece -> player.getItemBySlot(piece.getKey()).is(piece.getValue()));
    }

    private static EquipmentSlot byNameOrNull(String name) {
        try {
            return EquipmentSlot.byName(name);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}
