// Stand-in for Minecraft 1.21.1 (not the real game): a growable packet byte buffer.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Vanilla wraps a Netty ByteBuf; this stub keeps a byte array that doubles as it fills, with few
 * methods.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[32];
    private int writer, reader;

    public void writeByte(int b) {
        if (writer == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writer++] = (byte) b;
    }
    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("Packet ended at byte " + reader);
        return bytes[reader++];
    }
    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) { writeByte((value & 0x7F) | 0x80); value >>>= 7; }
        writeByte(value);
    }
    public int readVarInt() {
        int value = 0, shift = 0; byte b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = readByte(); value |= (b & 0x7F) << shift; shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
    public void writeBoolean(boolean value) { writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public int readableBytes() { return writer - reader; }
    public int writtenBytes() { return writer; }
}
