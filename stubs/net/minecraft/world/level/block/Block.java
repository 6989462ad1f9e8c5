// Stand-in for Minecraft 1.21.1 (not the real game): a block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    private final boolean solid;
    private final float destroySpeed;
    /**
     * There is one state per block, while vanilla blocks can have many states with properties.
     */
    private final BlockState state;

    public Block(String id, boolean solid, float destroySpeed) { this.id = id; this.solid = solid; this.destroySpeed = destroySpeed; this.state = new BlockState(this); }
    public BlockState defaultBlockState() { return state; }
    public boolean isSolid() { return solid; }
    public float destroySpeed() { return destroySpeed; }
    public String id() { return id; }
    @Override public String toString() { return "minecraft:" + id; }
}
