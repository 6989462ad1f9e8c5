// Stand-in for Minecraft 1.21.1 (not the real game): a block in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.isSolid(); }
    /**
     * The shape is only a full cube or nothing, while vanilla shapes can be partial, such as
     * slabs.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.destroySpeed(); }
    public boolean hasBlockEntity() { return false; }
    @Override public String toString() { return block.toString(); }
}
