// Stand-in for Minecraft 1.21.1 (not the real game): the packet buffer that play payloads are encoded into.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
