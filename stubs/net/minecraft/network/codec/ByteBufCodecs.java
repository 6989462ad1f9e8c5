// Stand-in for Minecraft 1.21.1 (not the real game): the basic packet codecs.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Holds only two of the game's codecs.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override public Integer decode(FriendlyByteBuf b) { return b.readVarInt(); }
        @Override public void encode(FriendlyByteBuf b, Integer v) { b.writeVarInt(v); }
    };
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override public Boolean decode(FriendlyByteBuf b) { return b.readBoolean(); }
        @Override public void encode(FriendlyByteBuf b, Boolean v) { b.writeBoolean(v); }
    };
}
