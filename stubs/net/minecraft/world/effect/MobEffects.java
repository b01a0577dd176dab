// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = register("speed");
    public static final MobEffect MOVEMENT_SLOWDOWN = register("slowness");
    public static final MobEffect DIG_SPEED = register("haste");
    public static final MobEffect DAMAGE_BOOST = register("strength");
    public static final MobEffect DAMAGE_RESISTANCE = register("resistance");
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance");
    public static final MobEffect INVISIBILITY = register("invisibility");
    public static final MobEffect NIGHT_VISION = register("night_vision");
    public static final MobEffect WEAKNESS = register("weakness");
    public static final MobEffect POISON = register("poison");
    public static final MobEffect GLOWING = register("glowing");
    public static final MobEffect SLOW_FALLING = register("slow_falling");

    /**
     * Registers a bare MobEffect with no category or colour, unlike Minecraft's effects.
     */
    private static MobEffect register(String id) {
        return Registry.register(BuiltInRegistries.MOB_EFFECT, new ResourceLocation(id), new MobEffect());
    }
}
