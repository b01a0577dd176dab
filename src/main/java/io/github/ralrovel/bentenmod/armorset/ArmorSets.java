/*
 * Holds the loader for armour set data and works out, for each player, which loaded sets that
 * player currently wears.
 */
package io.github.ralrovel.bentenmod.armorset;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.data.CodecJsonReloadListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class ArmorSets {

    public static final CodecJsonReloadListener<ArmorSet> DATA =
        new CodecJsonReloadListener<>("armor_sets", ArmorSet.CODEC);

    private ArmorSets() {}

    /**
     * The armour-derived ability packages currently worn by a player, keyed by their data-pack id
     * prefixed with "armor_set/".
     */
    public static Map<ResourceLocation, List<Ability>> activeSets(ServerPlayer player) {
        // A new LinkedHashMap on each call keeps the order that DATA.all() yields, and several
        // sets can be active at once. withPrefix prepends to the path, so an id ns:ninja becomes
        // ns:armor_set/ninja.
        Map<ResourceLocation, List<Ability>> active = new LinkedHashMap<>();
        DATA.all().forEach((id, set) -> {
            if (set.isWornBy(player)) {
                active.put(id.withPrefix("armor_set/"), set.abilities());
            }
        });
        return active;
    }
}
