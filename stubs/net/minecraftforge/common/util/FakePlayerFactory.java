// Stand-in for Forge 47, not the library.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    /**
     * New player each call; Forge caches them.
     */
    public static FakePlayer get(ServerLevel level, GameProfile username) {
        return new FakePlayer(level, username);
    }
}
