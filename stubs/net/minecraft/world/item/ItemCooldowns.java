// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

public class ItemCooldowns {
    private final Map<Item, Long> ends = new HashMap<>();
    private final LongSupplier clock;

    /**
     * Uses this clock; vanilla counts its own ticks.
     */
    public ItemCooldowns(LongSupplier clock) { this.clock = clock; }
    public boolean isOnCooldown(Item item) { return ends.getOrDefault(item, Long.MIN_VALUE) > clock.getAsLong(); }
    public void addCooldown(Item item, int ticks) { ends.put(item, clock.getAsLong() + ticks); }
    public void removeCooldown(Item item) { ends.remove(item); }
}
