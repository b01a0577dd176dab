// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int getColor(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }

    /**
     * Ignores the tag and gives the default type, unlike Minecraft, which takes the entity id from
     * the tag's EntityTag.
     */
    public EntityType<?> getType(CompoundTag tag) { return getDefaultType(); }

    protected EntityType<?> getDefaultType() { return defaultType; }
}
