// Stand-in for Minecraft 1.21.1 client rendering (not the real game): the two player model shapes.
package net.minecraft.client.resources;

public final class PlayerSkin {
    public enum Model { WIDE, SLIM }
}
