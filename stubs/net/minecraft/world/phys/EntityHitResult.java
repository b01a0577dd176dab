// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class EntityHitResult extends HitResult {
    public abstract Entity getEntity();
}
