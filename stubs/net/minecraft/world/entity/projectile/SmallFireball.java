// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity shooter, double x, double y, double z) {
        this(EntityType.SMALL_FIREBALL, level);
        moveTo(shooter.getX(), shooter.getY(), shooter.getZ(), shooter.getYRot(), shooter.getXRot());
        setOwner(shooter);
        Vec3 direction = new Vec3(x, y, z);
        // Sets this as velocity; vanilla uses it as per-tick acceleration from rest.
        setDeltaMovement(direction.lengthSqr() == 0.0 ? Vec3.ZERO : direction.normalize().scale(0.1));
    }
}
