// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {}
