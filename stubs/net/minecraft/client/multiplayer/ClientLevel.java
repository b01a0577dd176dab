// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    /**
     * Reads spawn, time, recipes and registries from an in-process server level instead of network
     * packets.
     */
    public ClientLevel(ServerLevel server) {
        super(server.dimension(), true, server.getMinBuildHeight(), server.getMaxBuildHeight() - server.getMinBuildHeight());
        this.server = server;
    }

    public void addPlayer(AbstractClientPlayer player) {
        entities.add(player);
    }

    @Override
    public BlockPos getSharedSpawnPos() {
        return server.getSharedSpawnPos();
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    /**
     * Only records the sound; nothing plays.
     */
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }
}
