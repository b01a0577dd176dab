// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob implements OwnableEntity {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    /**
     * Always null here, unlike a tamed vanilla wolf.
     */
    @Override
    public UUID getOwnerUUID() { return null; }
}
