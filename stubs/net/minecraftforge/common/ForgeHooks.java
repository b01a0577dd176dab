// Stand-in for Forge 47, not the library.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;

public class ForgeHooks {
    public static void setCraftingPlayer(Player player) {
    }
}
