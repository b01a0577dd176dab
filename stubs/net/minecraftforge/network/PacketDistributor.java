// Stand-in for Forge 47, not the library.
package net.minecraftforge.network;

import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(
            (player, client) -> player.getUUID().equals(client) && connected(player));
    /**
     * Any connected player in the entity's level counts here; Forge reaches only players tracking
     * the entity.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(
            (entity, client) -> entity.level().getPlayerByUUID(client) instanceof ServerPlayer player
                    && player != entity && connected(player));

    private final BiPredicate<T, UUID> reaches;

    private PacketDistributor(BiPredicate<T, UUID> reaches) {
        this.reaches = reaches;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(client -> reaches.test(input.get(), client));
    }

    private static boolean connected(ServerPlayer player) {
        return player.connection != null && !(player instanceof FakePlayer);
    }

    public record PacketTarget(Predicate<UUID> reaches) {
    }
}
