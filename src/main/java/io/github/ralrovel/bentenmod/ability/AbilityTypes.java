/*
 * Registers the four ability types under mod-namespaced ids and builds the dispatch codec that
 * reads any ability from data. Decoding reads the type id first, looks it up in the registry, then
 * passes the remaining fields to that type's own codec. Encoding goes the other way, taking the
 * type from Ability::type.
 */
package io.github.ralrovel.bentenmod.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.ability.type.AttributeAbility;
import io.github.ralrovel.bentenmod.ability.type.EffectAbility;
import io.github.ralrovel.bentenmod.ability.type.FlightAbility;
import io.github.ralrovel.bentenmod.ability.type.NoFallDamageAbility;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class AbilityTypes {
    /**
     * Declared before the constants so that it exists when their register calls run during class
     * initialization; insertion order is kept.
     */
    private static final Map<ResourceLocation, AbilityType<?>> TYPES = new LinkedHashMap<>();

    public static final AbilityType<EffectAbility> EFFECT = register("effect", EffectAbility.CODEC);
    public static final AbilityType<FlightAbility> FLIGHT = register("flight", FlightAbility.CODEC);
    public static final AbilityType<AttributeAbility> ATTRIBUTE =
        register("attribute", AttributeAbility.CODEC);
    public static final AbilityType<NoFallDamageAbility> NO_FALL_DAMAGE =
        register("no_fall_damage", NoFallDamageAbility.CODEC);

    private static final Codec<AbilityType<?>> TYPE_CODEC = ResourceLocation.CODEC
        .comapFlatMap(
            id -> {
                // An id missing from TYPES gives a DataResult error with a message instead of an
                // exception, so decoding fails cleanly.
                AbilityType<?> type = TYPES.get(id);
                return type != null
                    ? DataResult.success(type)
                    : DataResult.error(() -> "Unknown ability type " + id);
            },
            AbilityType::id);

    public static final Codec<Ability> ABILITY_CODEC =
        TYPE_CODEC.dispatch(Ability::type, AbilityType::codec);

    private AbilityTypes() {
    }

    /**
     * The id comes from BenTenMod.getModIdAndName; registering the same name twice would replace
     * the earlier entry in TYPES.
     */
    private static <A extends Ability> AbilityType<A> register(String name, Codec<A> codec) {
        AbilityType<A> type = new AbilityType<>(BenTenMod.getModIdAndName(name), codec);
        TYPES.put(type.id(), type);
        return type;
    }
}
