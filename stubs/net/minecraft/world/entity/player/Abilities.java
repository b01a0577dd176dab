// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity.player;

/**
 * Lacks vanilla's invulnerable, mayBuild and walking speed fields.
 */
public class Abilities {
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    private float flyingSpeed = 0.05F;

    public float getFlyingSpeed() { return flyingSpeed; }
    public void setFlyingSpeed(float flyingSpeed) { this.flyingSpeed = flyingSpeed; }
}
