/*
 * Keeps, per player, the map of source to ability list seen on the last tick and drives each
 * ability's lifecycle from it. Sources are the player's active armor sets plus the current
 * transformation. Each tick compares the stored map with a freshly built one, stops lists that
 * vanished or changed, starts lists that appeared or changed, ticks every current ability, then
 * stores the new map. forget stops whatever was last stored for a player.
 */
package io.github.ralrovel.bentenmod.ability;

import io.github.ralrovel.bentenmod.armorset.ArmorSets;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class AbilityTicker {
    /**
     * Last source-to-abilities map stored by tick, per player UUID; players with no sources have
     * no entry.
     */
    private static final Map<UUID, Map<ResourceLocation, List<Ability>>> ACTIVE = new HashMap<>();

    private AbilityTicker() {
    }

    private static Map<ResourceLocation, List<Ability>> currentSources(ServerPlayer player) {
        Map<ResourceLocation, List<Ability>> current = new LinkedHashMap<>(ArmorSets.activeSets(player));
        // Transformation abilities go in under bentenmod:transformation/<alien path> after the
        // armor sets, so an armor set using that same key would be replaced.
        OmnitrixService.activeDefinition(player).ifPresent(definition -> current.put(
            new ResourceLocation("bentenmod", "transformation/" + OmnitrixService.snapshot(player).currentAlien().getPath()),
            definition.abilities()));
        return current;
    }

    public static void tick(ServerPlayer player) {
        // Map.of() for a player with no stored map makes every current source count as new, so all
        // of them get started.
        Map<ResourceLocation, List<Ability>> previous = ACTIVE.getOrDefault(player.getUUID(), Map.of());
        Map<ResourceLocation, List<Ability>> current = currentSources(player);

        // Stops run first, for sources now missing or whose list differs by equals, so a changed
        // list is fully stopped before its new version is started below.
        previous.forEach((source, abilities) -> {
            if (!abilities.equals(current.get(source))) {
                forEach(source, abilities, (ability, slot) -> ability.stop(player, slot));
            }
        });
        current.forEach((source, abilities) -> {
            if (!abilities.equals(previous.get(source))) {
                forEach(source, abilities, (ability, slot) -> ability.start(player, slot));
            }
        });
        // Every current ability ticks on every call, including those started just above.
        current.forEach((source, abilities) -> forEach(source, abilities, (ability, slot) -> ability.tick(player, slot)));

        // Dropping empty maps keeps players with nothing active out of ACTIVE.
        if (current.isEmpty()) {
            ACTIVE.remove(player.getUUID());
        } else {
            ACTIVE.put(player.getUUID(), current);
        }
    }

    /**
     * Nothing happens if tick never stored a map for this player.
     */
    public static void forget(ServerPlayer player) {
        Map<ResourceLocation, List<Ability>> previous = ACTIVE.remove(player.getUUID());
        if (previous != null) {
            previous.forEach((source, abilities) -> forEach(source, abilities,
                (ability, slot) -> ability.stop(player, slot)));
        }
    }

    /**
     * The slot index is the ability's position in the list, so reordering a list gives its
     * abilities different slots and UUIDs.
     */
    private static void forEach(ResourceLocation source, List<Ability> abilities, AbilityAction action) {
        for (int i = 0; i < abilities.size(); i++) {
            action.run(abilities.get(i), new AbilitySlot(source, i));
        }
    }

    @FunctionalInterface
    private interface AbilityAction {
        void run(Ability ability, AbilitySlot slot);
    }
}
