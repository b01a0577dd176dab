/*
 * Ability that keeps a potion effect on the player at a set amplifier by reapplying it with a
 * short duration, and restores any effect it replaced once the last holder stops. Two static maps,
 * keyed by player, effect and amplifier, are shared by every instance. One records which slots
 * currently hold the effect; the other records the effect that was present when the first holder
 * applied it. tick joins the slot and reapplies when needed. stop leaves the slot, and only the
 * last holder's stop removes the ambient effect and restores the saved one with its remaining
 * time.
 */
package io.github.ralrovel.bentenmod.ability.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilitySlot;
import io.github.ralrovel.bentenmod.ability.AbilityType;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public record EffectAbility(MobEffect effect, int amplifier) implements Ability {
    /**
     * Each application lasts 300 ticks and is renewed once fewer than 220 remain, which is about
     * every 80 ticks.
     */
    private static final int DURATION = 300;
    private static final int REFRESH_BELOW = 220;
    /**
     * An entry exists from the first holder's application until the last holder stops.
     */
    private static final Map<EffectKey, Set<AbilitySlot>> OWNERS = new HashMap<>();
    /**
     * The saved effect, or a null instance if there was none, with the overworld game time at
     * which it was saved.
     */
    private static final Map<EffectKey, OriginalEffect> ORIGINALS = new HashMap<>();

    public static final Codec<EffectAbility> CODEC =
        RecordCodecBuilder.create(
            i ->
                i.group(
                        BuiltInRegistries.MOB_EFFECT
                            .byNameCodec()
                            .fieldOf("effect")
                            .forGetter(EffectAbility::effect),
                        Codec.intRange(0, 255)
                            .optionalFieldOf("amplifier", 0)
                            .forGetter(EffectAbility::amplifier))
                    .apply(i, EffectAbility::new));

    @Override
    public AbilityType<?> type() {
        return AbilityTypes.EFFECT;
    }

    @Override
    public void tick(ServerPlayer player, AbilitySlot slot) {
        EffectKey key = new EffectKey(player.getUUID(), effect, amplifier);
        MobEffectInstance current = player.getEffect(effect);
        Set<AbilitySlot> owners = OWNERS.get(key);
        // A stronger effect, or an equal one that does not need refreshing yet, is left alone.
        if (current != null
            && (current.getAmplifier() > amplifier
            || (current.getAmplifier() == amplifier && current.getDuration() >= REFRESH_BELOW))) {
            // A slot joins existing holders only when the present effect is ambient at this exact
            // amplifier; for example, an amplifier-1 ability on a player with amplifier 2 claims
            // nothing.
            if (owners != null && current.isAmbient() && current.getAmplifier() == amplifier) {
                owners.add(slot);
            }
            return;
        }

        // The first holder saves what was there, which at this point is a weaker effect or an
        // equal one with under 220 ticks left; it is copied because addEffect below overwrites it.
        if (owners == null) {
            owners = new HashSet<>();
            OWNERS.put(key, owners);
            // stop reads the same overworld clock, so the difference between the two readings is
            // the elapsed ticks.
            long now = player.serverLevel().getServer().overworld().getGameTime();
            ORIGINALS.put(
                key,
                new OriginalEffect(
                    current == null ? null : new MobEffectInstance(current), now));
        }
        // Being a set, it counts a slot that ticks repeatedly only once.
        owners.add(slot);
        // Ambient marks the effect as one applied by an ability.
        player.addEffect(new MobEffectInstance(effect, DURATION, amplifier, true, false, true));
    }

    @Override
    public void stop(ServerPlayer player, AbilitySlot slot) {
        EffectKey key = new EffectKey(player.getUUID(), effect, amplifier);
        Set<AbilitySlot> owners = OWNERS.get(key);
        // Return unless this slot was a holder and was the last one; any other holders keep the
        // effect running.
        if (owners == null || !owners.remove(slot) || !owners.isEmpty()) {
            return;
        }

        OWNERS.remove(key);
        OriginalEffect original = ORIGINALS.remove(key);
        MobEffectInstance current = player.getEffect(effect);
        // Removal happens only if the active effect still matches the ambient one at this
        // amplifier, so an effect that has since replaced it is left alone.
        if (current != null && current.isAmbient() && current.getAmplifier() == amplifier) {
            player.removeEffect(effect);
            if (original != null && original.instance != null) {
                long now = player.serverLevel().getServer().overworld().getGameTime();
                // Saved duration minus elapsed ticks; for example, 1000 saved at time 5000 and
                // stopped at 5600 leaves 400. Negative elapsed time counts as zero, and a result
                // of 0 or less restores nothing.
                int remaining = original.instance.getDuration()
                    - (int) Math.max(0L, now - original.appliedAt);
                if (remaining > 0) {
                    MobEffectInstance saved = original.instance;
                    player.addEffect(new MobEffectInstance(effect, remaining,
                        saved.getAmplifier(), saved.isAmbient(), saved.isVisible(),
                        saved.showIcon()));
                }
            }
        }
    }

    /**
     * Different amplifiers of one effect get separate keys, so their holders and saved effects are
     * tracked apart.
     */
    private record EffectKey(UUID player, MobEffect effect, int amplifier) {
    }

    private record OriginalEffect(MobEffectInstance instance, long appliedAt) {
    }
}
