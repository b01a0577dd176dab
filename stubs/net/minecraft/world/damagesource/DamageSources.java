// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() { return new DamageSource(); }
    /**
     * Records no attacker, unlike Minecraft, whose source carries the player.
     */
    public DamageSource playerAttack(Player player) { return new DamageSource(); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource(); }
}
