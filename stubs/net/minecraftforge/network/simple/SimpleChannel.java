// Stand-in for Forge 47, not the library.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        Message<MSG> message = new Message<>(index, encoder, decoder, handler);
        byIndex.put(index, message);
        byType.put(messageType, message);
    }

    /**
     * Forge writes the packet to the server connection, but this stub encodes, decodes and handles
     * it at once on the calling thread, only when the integrated server holds a player with the
     * local player's UUID; otherwise the message is dropped.
     */
    public <MSG> void sendToServer(MSG message) {
        Player local = Minecraft.getInstance().player;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = local == null || server == null ? null : server.getPlayerList().getPlayer(local.getUUID());
        if (sender != null) {
            deliver(message, new NetworkEvent.Context(sender));
        }
    }

    /**
     * Delivers only to the local player, if the target reaches its UUID, with no sender in the
     * context.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Player local = Minecraft.getInstance().player;
        if (local != null && target.reaches().test(local.getUUID())) {
            deliver(message, new NetworkEvent.Context(null));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        Message<MSG> out = (Message<MSG>) byType.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeVarInt(out.index());
        out.encoder().accept(message, buffer);
        Message<Object> in = (Message<Object>) byIndex.get(buffer.readVarInt());
        in.handler().accept(in.decoder().apply(buffer), () -> context);
    }

    private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }
}
