/*
 * A server-to-client payload that tells clients which entity begins a henshin or a mode change,
 * and with which form id. It is registered on the mod bus under protocol version "1". The client
 * handler starts the matching animation in ClientHenshinAnimations.
 */
package com.beldedor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HenshinPacket(int playerId, int formId, boolean modeChange) implements CustomPacketPayload {
    public static final Type<HenshinPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "henshin"));
    /**
     * Writes playerId and formId as variable-length ints and then modeChange as a boolean, in the
     * same order the canonical constructor takes them.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HenshinPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, HenshinPacket::playerId, ByteBufCodecs.VAR_INT,
            HenshinPacket::formId, ByteBufCodecs.BOOL, HenshinPacket::modeChange,
            HenshinPacket::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    @EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // enqueueWork defers begin to the client main thread, where the renderer reads the
            // same static map.
            event.registrar("1").playToClient(TYPE, CODEC,
                (HenshinPacket payload, IPayloadContext context) ->
                    context.enqueueWork(() -> ClientHenshinAnimations.begin(payload)));
        }
    }
}
