// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * Minecraft's constructor takes several more arguments.
     */
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }
}
