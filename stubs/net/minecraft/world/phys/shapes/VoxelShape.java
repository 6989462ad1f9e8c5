// Stand-in for Minecraft 1.21.1 (not the real game): a block's collision shape (full cube or empty).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(false), BLOCK = new VoxelShape(true);
    private final boolean full;
    private VoxelShape(boolean full) { this.full = full; }
    public boolean isEmpty() { return !full; }
    public double max(Direction.Axis axis) { return full ? 1.0 : Double.NEGATIVE_INFINITY; }
}
