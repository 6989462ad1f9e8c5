// Stand-in for Minecraft 1.21.1 (not the real game): per-item use cooldowns of a player.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tick;

    public void addCooldown(Item item, int ticks) { ends.put(item, tick + ticks); }
    public boolean isOnCooldown(Item item) { return ends.getOrDefault(item, 0) > tick; }
    public void tick() { tick++; ends.values().removeIf(end -> end <= tick); }
}
