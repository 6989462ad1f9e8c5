// Stand-in for NeoForge 21.1 (not the real one): sends payloads: each is encoded with its registered codec, decoded on the other side and handled there.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import standin.host.Network;
import standin.host.Out;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { deliver(payload, true, Network.serverPlayer()); }
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { deliver(payload, false, Network.clientPlayer(player)); }
    /**
     * This stub sends only to the player itself, or to every player on the server for any other
     * entity, while NeoForge sends to the entity's trackers plus the entity if it is a player.
     */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        if (entity instanceof ServerPlayer player) sendToPlayer(player, payload);
        else if (entity.level().getServer() != null) entity.level().getServer().getPlayerList().getPlayers().forEach(p -> sendToPlayer(p, payload));
    }

    /**
     * Delivery here stays in one process: the payload is encoded, decoded and handled before the
     * call returns.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
        PayloadRegistrar.Entry entry = PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (entry == null || entry.toServer() != toServer) throw new IllegalStateException("No " + (toServer ? "serverbound" : "clientbound") + " payload registered for " + payload.type().id());
        if (receiver == null) return;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) entry.codec()).encode(buffer, payload);
        int size = buffer.writtenBytes();
        CustomPacketPayload received = ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) entry.codec()).decode(buffer);
        if (!toServer) Network.LAST_RECEIVED.put(received.type().id().toString(), received);
        Out.packet((toServer ? "[packet -> server] " : "[packet -> client] ") + received + " (" + size + " bytes)");
        IPayloadContext context = new IPayloadContext() {
            @Override public CompletableFuture<Void> enqueueWork(Runnable task) { return Network.enqueue(toServer, task); }
            @Override public Player player() { return receiver; }
        };
        ((IPayloadHandler<CustomPacketPayload>) entry.handler()).handle(received, context);
    }
}
