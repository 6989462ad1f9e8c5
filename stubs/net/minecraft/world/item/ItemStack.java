// Stand-in for Minecraft 1.21.1 (not the real game): a stack of items.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * Only the item and count are kept, while vanilla stacks also carry data components such as
     * damage and custom names.
     */
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int n) { count -= n; }
    public void grow(int n) { count += n; }
    public boolean is(Item other) { return getItem() == other; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public ItemStack split(int n) { int taken = Math.min(n, getCount()); ItemStack part = copy(); part.setCount(taken); shrink(taken); return part; }
    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
