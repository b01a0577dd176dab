// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Holds only a name here, with no set of allowed directions, unlike Minecraft's property.
 */
public class DirectionProperty extends Property<Direction> {
    protected DirectionProperty(String name) { super(name); }
    public static DirectionProperty create(String name) { return new DirectionProperty(name); }
}
