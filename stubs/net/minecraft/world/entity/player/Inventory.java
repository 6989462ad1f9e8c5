// Stand-in for Minecraft 1.21.1 (not the real game): a player's inventory: 36 main slots (0-8 hotbar), 4 armour slots, the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    @Override public int getContainerSize() { return 41; }
    @Override public ItemStack getItem(int slot) {
        return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(slot - 40);
    }
    @Override public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack); else if (slot < 40) armor.set(slot - 36, stack); else offhand.set(slot - 40, stack);
    }
    public ItemStack getSelected() { return items.get(selected); }
    /**
     * Matches by item alone here; the game also requires equal components.
     */
    public boolean contains(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && getItem(i).is(stack.getItem())) return true;
        return false;
    }
    /** Puts the stack on a matching stack first, then into the first free main slot. */
    public boolean add(ItemStack stack) {
        // Merging looks only at the main slots in order here; the game first tries the selected
        // hotbar slot and then the offhand.
        for (ItemStack held : items)
            if (!held.isEmpty() && held.is(stack.getItem()) && held.getCount() < held.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved); stack.shrink(moved);
                if (stack.isEmpty()) return true;
            }
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) { items.set(i, stack.copy()); stack.setCount(0); return true; }
        return false;
    }
    /** Mouse-wheel hotbar scrolling. */
    public void swapPaint(double direction) { selected = Math.floorMod(selected - (int) Math.signum(direction), 9); }
    public List<ItemStack> removeAllItems() {
        List<ItemStack> all = new ArrayList<>();
        for (int i = 0; i < getContainerSize(); i++) { all.add(getItem(i)); setItem(i, ItemStack.EMPTY); }
        return all;
    }
}
