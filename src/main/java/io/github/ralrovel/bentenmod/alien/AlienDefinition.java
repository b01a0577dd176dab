/*
 * Describes one alien form loaded from data: its body size, abilities, unlock state, form
 * duration, DNA sources, recharge and optional power. Every field except width and height has a
 * default in CODEC, so a minimal entry needs only those two. DnaSources groups the entity and
 * block ids listed for the form.
 */
package io.github.ralrovel.bentenmod.alien;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;
import io.github.ralrovel.bentenmod.alien.power.AlienPower;
import io.github.ralrovel.bentenmod.alien.power.PowerTypes;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * An alien form as authored in a data pack.
 */
public record AlienDefinition(
    float width,
    float height,
    List<Ability> abilities,
    boolean unlockedByDefault,
    int durationTicks,
    DnaSources dnaSources,
    int rechargeTicks,
    Optional<AlienPower> power) {

    /**
     * Ranges are checked during decoding, so a width of 9.0 or a duration_ticks of 10 gives a
     * decode error instead of being clamped. Defaults apply only when a key is absent. An entry
     * with just width and height has no abilities, is locked, lasts 6000 ticks (five minutes at 20
     * ticks per second), has empty DNA sources, recharges in 1200 ticks and has no power. Unlike
     * duration, recharge may be 0.
     */
    public static final Codec<AlienDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.floatRange(0.1F, 8.0F).fieldOf("width").forGetter(AlienDefinition::width),
        Codec.floatRange(0.1F, 8.0F).fieldOf("height").forGetter(AlienDefinition::height),
        AbilityTypes.ABILITY_CODEC.listOf().optionalFieldOf("abilities", List.of()).forGetter(AlienDefinition::abilities),
        Codec.BOOL.optionalFieldOf("unlocked_by_default", false).forGetter(AlienDefinition::unlockedByDefault),
        Codec.intRange(20, 72_000).optionalFieldOf("duration_ticks", 6_000).forGetter(AlienDefinition::durationTicks),
        DnaSources.CODEC.optionalFieldOf("dna_sources", DnaSources.EMPTY).forGetter(AlienDefinition::dnaSources),
        Codec.intRange(0, 72_000).optionalFieldOf("recharge_ticks", 1_200).forGetter(AlienDefinition::rechargeTicks),
        PowerTypes.POWER_CODEC.optionalFieldOf("power").forGetter(AlienDefinition::power)
    ).apply(inst, AlienDefinition::new));

    /** Entity and block ids that yield this alien's DNA. */
    public record DnaSources(List<ResourceLocation> entities, List<ResourceLocation> blocks) {
        /**
         * Used when the dna_sources key is absent; both lists come from List.of(), so they cannot
         * be modified.
         */
        public static final DnaSources EMPTY = new DnaSources(List.of(), List.of());
        /**
         * Either list may be omitted and defaults to empty, so an empty object decodes to the same
         * contents as EMPTY.
         */
        public static final Codec<DnaSources> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ResourceLocation.CODEC.listOf().optionalFieldOf("entities", List.of()).forGetter(DnaSources::entities),
            ResourceLocation.CODEC.listOf().optionalFieldOf("blocks", List.of()).forGetter(DnaSources::blocks)
        ).apply(inst, DnaSources::new));
    }
}
