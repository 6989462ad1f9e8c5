// Stand-in for Minecraft 1.21.1 client (not the real game): the frame's partial tick.
package net.minecraft.client;

public class DeltaTracker {
    /** Frames are drawn at the tick boundary, so the partial tick is 0. */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return 0F; }
}
