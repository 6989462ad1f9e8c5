/*
 * Carries an active flag and an owner entity id from server to client as a custom payload. The
 * codec writes the boolean then the id as a VarInt and reads them back in the same order into the
 * record constructor. The nested Registration class registers the payload on the mod bus as
 * play-to-client under protocol version "1".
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

public record KuugaTimePacket(boolean active, int ownerId) implements CustomPacketPayload {
    public static final Type<KuugaTimePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "dragon_time_state"));
    /**
     * Field order here is the wire order, so adding or reordering fields changes the format on
     * both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KuugaTimePacket> CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, KuugaTimePacket::active,
        ByteBufCodecs.VAR_INT, KuugaTimePacket::ownerId,
        KuugaTimePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    @EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // enqueueWork defers accept onto the main client thread, where it reads Minecraft's
            // level.
            event.registrar("1").playToClient(TYPE, CODEC, (payload, context) -> context.enqueueWork(() -> KuugaTimeClient.accept(payload)));
        }
    }
}
