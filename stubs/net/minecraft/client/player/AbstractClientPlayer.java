// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, level.getSharedSpawnPos(), level.getSharedSpawnAngle(), profile);
        level.addPlayer(this);
    }

    public String getModelName() {
        // Always default; slim skins are never reported.
        return "default";
    }
}
