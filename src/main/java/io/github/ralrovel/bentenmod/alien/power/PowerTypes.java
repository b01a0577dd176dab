/*
 * Keeps a fixed, ordered table of power types, each registered once from a static field with its
 * own default cooldown. TYPE_CODEC turns a JSON id into a registered PowerType. POWER_CODEC
 * dispatches on that type to the per-type codec built in register, which reads cooldown_ticks and
 * puts the type id into the AlienPower. Data can choose a type and a cooldown but cannot add new
 * types.
 */
package io.github.ralrovel.bentenmod.alien.power;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.BenTenMod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The closed power registry. JSON chooses one of these fixed types and its cooldown.
 */
public final class PowerTypes {

    /**
     * Must stay declared above the register calls: static fields initialise in textual order, so
     * moving it below them would leave it null when register runs. Insertion order is kept.
     */
    private static final Map<ResourceLocation, PowerType> TYPES = new LinkedHashMap<>();

    public static final PowerType FIREBALL = register("fireball", 20);
    public static final PowerType GROUND_SLAM = register("ground_slam", 80);
    public static final PowerType DASH = register("dash", 40);
    public static final PowerType CRYSTAL_SHARD_VOLLEY = register("crystal_shard_volley", 30);
    public static final PowerType SLIME_SPIT = register("slime_spit", 30);
    public static final PowerType POUNCE = register("pounce", 60);
    public static final PowerType LUNGE_BITE = register("lunge_bite", 40);
    public static final PowerType EMP_PULSE = register("emp_pulse", 160);
    public static final PowerType PHASE = register("phase", 200);
    public static final PowerType ANALYSE = register("analyse", 200);

    /**
     * Decoding an id that was never put into TYPES gives a DataResult error naming that id instead
     * of a null type; encoding writes the type's id.
     */
    private static final Codec<PowerType> TYPE_CODEC = ResourceLocation.CODEC.comapFlatMap(id -> {
        PowerType type = TYPES.get(id);
        return type == null ? DataResult.error(() -> "Unknown power type " + id) : DataResult.success(type);
    }, PowerType::id);

    /**
     * Uses the default "type" key. Decoding reads that id and then hands the rest of the object to
     * the chosen type's codec; encoding looks the type up again from power.type(). For example, a
     * fireball entry without cooldown_ticks decodes to a cooldown of 20.
     */
    public static final Codec<AlienPower> POWER_CODEC =
        TYPE_CODEC.dispatch(power -> TYPES.get(power.type()), PowerType::codec);

    private PowerTypes() {}

    private static PowerType register(String name, int defaultCooldownTicks) {
        ResourceLocation id = BenTenMod.getModIdAndName(name);
        // cooldown_ticks must be 1 to 72000. The id comes from the enclosing call, not from the
        // JSON, so a decoded power always carries the type that registered this codec.
        Codec<AlienPower> codec = RecordCodecBuilder.create(inst -> inst.group(
            Codec.intRange(1, 72_000).optionalFieldOf("cooldown_ticks", defaultCooldownTicks)
                .forGetter(AlienPower::cooldownTicks)
        ).apply(inst, cooldown -> new AlienPower(id, cooldown)));

        PowerType type = new PowerType(id, codec);
        TYPES.put(id, type);
        return type;
    }
}
