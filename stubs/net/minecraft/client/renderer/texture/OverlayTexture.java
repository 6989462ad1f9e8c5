// Stand-in for Minecraft 1.21.1 client rendering (not the real game): the packed overlay value for no hurt/white flash.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
