// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType CLOUD = register("cloud");
    public static final SimpleParticleType CRIT = register("crit");
    public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark");
    public static final SimpleParticleType PORTAL = register("portal");

    private static SimpleParticleType register(String name) {
        // Unlike Minecraft, no override-limiter flag is passed to the particle type.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation(name), new SimpleParticleType());
    }
}
