// Stand-in for Minecraft 1.21.1 (not the real game): one slot of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    public int getContainerSlot() { return slot; }
}
