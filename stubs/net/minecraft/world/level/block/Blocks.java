// Stand-in for Minecraft 1.21.1 (not the real game): the vanilla blocks the world and the console use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Blocks {
    private static final Map<String, Block> BY_ID = new LinkedHashMap<>();
    public static final Block AIR = register(new Block("air", false, 0)), STONE = register(new Block("stone", true, 1.5F)),
            DIRT = register(new Block("dirt", true, 0.5F)), BEDROCK = register(new Block("bedrock", true, -1)),
            GLASS = register(new Block("glass", true, 0.3F)), WATER = register(new Block("water", false, 100));

    private static Block register(Block block) { BY_ID.put(block.id(), block); return block; }
    public static Block byId(String id) { return BY_ID.get(id.startsWith("minecraft:") ? id.substring(10) : id); }
}
