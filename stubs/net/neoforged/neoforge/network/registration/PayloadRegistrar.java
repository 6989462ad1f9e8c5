// Stand-in for NeoForge 21.1 (not the real one): registers payload types with their codec and handler, by direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload> codec, IPayloadHandler<? extends CustomPacketPayload> handler, boolean toServer, String version) {}
    public static final Map<ResourceLocation, Entry> PAYLOADS = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Entry(codec, handler, true, version));
    }
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Entry(codec, handler, false, version));
    }
    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, Entry entry) {
        // The map holds one direction per id in this stub, so one type cannot be sent both ways;
        // NeoForge has playBidirectional for that.
        if (PAYLOADS.putIfAbsent(type.id(), entry) != null) throw new IllegalStateException("Payload " + type.id() + " registered twice");
        return this;
    }
}
