// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    /**
     * Only durability is used here.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.durability(material.getDurabilityForType(type)));
    }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
