/*
 * Sends Kuuga state from server to client as six var-ints. The accessors decode the bit flags in
 * flags and a per-form bitmask in forms. Registration binds the payload to the "kuuga_state" id
 * and its codec, and it queues each received packet for KuugaClientState on the main thread.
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

public record KuugaStatePacket(int flags, int energy, int kills, int forms, int capacity, int control) implements CustomPacketPayload {
    /**
     * Bit 1 of flags is owned, bit 2 is awakened and bit 4 is exhausted.
     */
    public boolean owned() { return (flags & 1) != 0; }
    public boolean awakened() { return (flags & 2) != 0; }
    public boolean exhausted() { return (flags & 4) != 0; }
    /**
     * Bit n is form ordinal n, so a form with ordinal 3 tests mask 8.
     */
    public boolean unlocked(KuugaForm form) { return (forms & (1 << form.ordinal())) != 0; }
    public static final Type<KuugaStatePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "kuuga_state"));
    /**
     * Field order in the codec must match the record components, because the decoder passes them
     * positionally to the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KuugaStatePacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, KuugaStatePacket::flags, ByteBufCodecs.VAR_INT, KuugaStatePacket::energy,
            ByteBufCodecs.VAR_INT, KuugaStatePacket::kills, ByteBufCodecs.VAR_INT, KuugaStatePacket::forms,
            ByteBufCodecs.VAR_INT, KuugaStatePacket::capacity, ByteBufCodecs.VAR_INT, KuugaStatePacket::control,
            KuugaStatePacket::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    @EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent public static void register(RegisterPayloadHandlersEvent event) {
            // Payloads arrive off the main thread, and enqueueWork defers the state update to it.
            // "3" is the version string the registrar compares across client and server.
            event.registrar("3").playToClient(TYPE, CODEC, (KuugaStatePacket payload, IPayloadContext ctx) -> ctx.enqueueWork(() -> KuugaClientState.accept(payload)));
        }
    }
}
