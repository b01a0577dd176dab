/*
 * Sets up the Forge channel for the Omnitrix. Clients send dial requests (transform or revert) and
 * power requests, and the server sends StateUpdate snapshots back. Server handlers run on the main
 * thread through enqueueWork. A successful dial calls syncTrackers, which sends the owner a full
 * snapshot and sends players tracking them a tracking snapshot. The client stores each snapshot it
 * receives in ClientOmnitrixState.
 */
package io.github.ralrovel.bentenmod;

import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class OmnitrixNetwork {
    /**
     * Client and server must send and accept the same string, or the connection is refused; any
     * change to a message layout needs a new value here.
     */
    private static final String PROTOCOL = "4";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            BenTenMod.getModIdAndName("omnitrix"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private OmnitrixNetwork() {
    }

    public static void register() {
        // Ids 0, 1 and 2 identify each message type on the wire and must match on both sides.
        CHANNEL.registerMessage(
                0,
                DialRequest.class,
                DialRequest::encode,
                DialRequest::decode,
                DialRequest::handle);
        CHANNEL.registerMessage(
                1,
                StateUpdate.class,
                StateUpdate::encode,
                StateUpdate::decode,
                StateUpdate::handle);
        CHANNEL.registerMessage(
                2,
                PowerRequest.class,
                PowerRequest::encode,
                PowerRequest::decode,
                PowerRequest::handle);
    }

    public static void sendToPlayer(ServerPlayer player, OmnitrixSnapshot snapshot) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new StateUpdate(snapshot));
    }

    public static void syncTrackers(ServerPlayer player) {
        // TRACKING_ENTITY does not reach the player themselves, so the owner gets a separate send
        // with their full snapshot.
        sendToPlayer(player, OmnitrixService.snapshot(player));
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), new StateUpdate(
                OmnitrixService.trackingSnapshot(player)));
    }

    public static void requestTransform(ResourceLocation alien) {
        // A null alien is sent as the empty string, which the server handler treats as a revert.
        CHANNEL.sendToServer(new DialRequest(alien == null ? "" : alien.toString()));
    }

    public static void requestPower() {
        CHANNEL.sendToServer(new PowerRequest());
    }

    private record DialRequest(String alien) {
        private static void encode(DialRequest message, FriendlyByteBuf buffer) {
            // The 256-character limit matches the limit in decode, so longer ids fail to read.
            buffer.writeUtf(message.alien, 256);
        }

        private static DialRequest decode(FriendlyByteBuf buffer) {
            return new DialRequest(buffer.readUtf(256));
        }

        private static void handle(DialRequest message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) {
                    return;
                }

                boolean changed;
                if (message.alien.isEmpty()) {
                    changed = OmnitrixService.revert(player);
                } else {
                    // tryParse returns null for malformed ids; changed stays false and nothing is
                    // synced.
                    ResourceLocation alien = ResourceLocation.tryParse(message.alien);
                    changed = alien != null && OmnitrixService.transform(player, alien);
                }

                if (changed) {
                    OmnitrixNetwork.syncTrackers(player);
                }
            });
            // The packet is marked handled straight away, while the queued work runs later on the
            // server thread.
            context.setPacketHandled(true);
        }
    }

    private record PowerRequest() {
        /**
         * Carries no payload: the message id alone is the request.
         */
        private static void encode(PowerRequest message, FriendlyByteBuf buffer) {
        }

        private static PowerRequest decode(FriendlyByteBuf buffer) {
            return new PowerRequest();
        }

        private static void handle(PowerRequest message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // Nothing is synced here, so any state change from usePower has to reach
                    // clients some other way.
                    OmnitrixService.usePower(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    private record StateUpdate(OmnitrixSnapshot snapshot) {
        private static void encode(StateUpdate message, FriendlyByteBuf buffer) {
            OmnitrixSnapshot state = message.snapshot;
            buffer.writeUUID(state.playerId());
            // A presence flag comes before the optional alien id, and decode reads the same flag
            // to decide whether an id follows.
            buffer.writeBoolean(state.currentAlien() != null);
            if (state.currentAlien() != null) {
                buffer.writeResourceLocation(state.currentAlien());
            }
            buffer.writeLong(state.expiresAt());
            buffer.writeBoolean(state.equipped());
            buffer.writeBoolean(state.timeoutDisabled());
            buffer.writeLong(state.rechargeUntil());
            buffer.writeFloat(state.width());
            buffer.writeFloat(state.height());
            // The unlocked list is written as a VarInt count followed by that many ids; decode
            // reads fields in exactly this order.
            buffer.writeVarInt(state.unlockedAlienIds().size());
            state.unlockedAlienIds().forEach(buffer::writeResourceLocation);
        }

        private static StateUpdate decode(FriendlyByteBuf buffer) {
            UUID playerId = buffer.readUUID();
            ResourceLocation alien = buffer.readBoolean() ? buffer.readResourceLocation() : null;
            long expiresAt = buffer.readLong();
            boolean equipped = buffer.readBoolean();
            boolean timeoutDisabled = buffer.readBoolean();
            long rechargeUntil = buffer.readLong();
            float width = buffer.readFloat();
            float height = buffer.readFloat();
            // The count is clamped to 256, which bounds both the list allocation and the read
            // loop.
            int size = Math.min(buffer.readVarInt(), 256);
            List<ResourceLocation> unlocked = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                unlocked.add(buffer.readResourceLocation());
            }
            // Arguments follow the OmnitrixSnapshot constructor's parameter order, which differs
            // from the wire order (the unlocked list comes fifth here).
            return new StateUpdate(new OmnitrixSnapshot(
                    playerId,
                    alien,
                    expiresAt,
                    equipped,
                    unlocked,
                    width,
                    height,
                    timeoutDisabled,
                    rechargeUntil));
        }

        private static void handle(StateUpdate message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            // The snapshot is stored on the client main thread, which is where onEntitySize reads
            // it back by player UUID.
            context.enqueueWork(() -> ClientOmnitrixState.accept(message.snapshot));
            context.setPacketHandled(true);
        }
    }
}
