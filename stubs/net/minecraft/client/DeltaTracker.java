// Stand-in for Minecraft 1.21.1 client (not the real game): the frame's partial tick.
package net.minecraft.client;

public class DeltaTracker {
    public float getGameTimeDeltaTicks() { return 0F; }
}
