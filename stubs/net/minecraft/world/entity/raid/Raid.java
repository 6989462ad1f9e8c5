// Stand-in for Minecraft 1.21.1 (not the real game): a village raid around a centre.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {
    private final int id;
    private final BlockPos center;
    private boolean active = true, victory;
    public Raid(int id, BlockPos center) { this.id = id; this.center = center; }
    public int getId() { return id; }
    public BlockPos getCenter() { return center; }
    public boolean isActive() { return active; }
    public boolean isVictory() { return victory; }
    public void setVictory() { victory = true; active = false; }
}
