// Stand-in for Minecraft 1.21.1 (not the real game): what a loot roll knows: its table and its random source.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ResourceLocation table;
    private final RandomSource random;
    public LootContext(ResourceLocation table, RandomSource random) { this.table = table; this.random = random; }
    public RandomSource getRandom() { return random; }
    /** NeoForge's addition: the id of the loot table being rolled. */
    public ResourceLocation getQueriedLootTableId() { return table; }
}
