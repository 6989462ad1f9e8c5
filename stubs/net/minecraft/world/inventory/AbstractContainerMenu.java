// Stand-in for Minecraft 1.21.1 (not the real game): a menu of slots with the stack carried by the cursor.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;

    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    public void clicked(int slotId, int button, ClickType type, Player player) { doClick(slotId, button, type, player); }

    /** A plain pickup: the cursor and the slot swap their stacks. */
    private void doClick(int slotId, int button, ClickType type, Player player) {
        if (slotId < 0 || slotId >= slots.size() || type != ClickType.PICKUP) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        slot.set(carried);
        carried = inSlot;
    }
}
