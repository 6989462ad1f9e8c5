// Stand-in for Minecraft 1.21.1 client (not the real game): mouse input.
package net.minecraft.client;

public class MouseHandler {
    /** The mouse wheel: with no screen open it steps the hotbar selection. */
    public void onScroll(long window, double scrollX, double scrollY) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null && mc.player != null && scrollY != 0) mc.player.getInventory().swapPaint(scrollY);
    }
}
