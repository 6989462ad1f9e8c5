/*
 * Summons a form's weapon into the selected hotbar slot and takes it away again, recording the
 * swap in persistent data: an active flag, the weapon slot and the slot holding the stashed
 * offhand item. toggle summons or dismisses the weapon. clear restores displaced items and deletes
 * every weapon item. The tick handler checks every ten ticks that only the worn form's weapon
 * remains.
 */
package com.beldedor;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class KuugaWeapons {
    private static String id(KuugaForm form) { return switch (form) { case DRAGON -> "dragon_rod"; case RISING_DRAGON -> "rising_dragon_rod"; case TITAN -> "titan_sword"; case RISING_TITAN -> "rising_titan_sword"; case PEGASUS -> "pegasus_bowgun"; case RISING_PEGASUS -> "rising_pegasus_bowgun"; default -> ""; }; }
    /**
     * An item counts as a weapon when it matches any LEGACY_ITEMS entry whose key ends in _rod,
     * _sword or _bowgun.
     */
    public static boolean isWeapon(ItemStack stack) { return !stack.isEmpty() && BeldeDor.LEGACY_ITEMS.entrySet().stream().anyMatch(e -> (e.getKey().endsWith("_rod") || e.getKey().endsWith("_sword") || e.getKey().endsWith("_bowgun")) && e.getValue().get() == stack.getItem()); }
    public static void clear(ServerPlayer p) {
        Inventory inv = p.getInventory();
        int slot = p.getPersistentData().getInt("kuuga_weapon_slot");
        // Items are restored only while active and while hotbar slot 0 to 8 still holds a weapon.
        // A stashed slot of -1 fails the range check and leaves the offhand empty.
        if (p.getPersistentData().getBoolean("kuuga_weapon_active") && slot >= 0 && slot < 9 && isWeapon(inv.getItem(slot))) {
            // the former main-hand item was parked in the offhand; put it back and restore the stashed offhand item
            inv.setItem(slot, p.getOffhandItem().copy()); p.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
            int stored = p.getPersistentData().getInt("kuuga_weapon_stashed_offhand_slot");
            if (stored >= 0 && stored < inv.items.size()) { ItemStack saved = inv.getItem(stored); if (!saved.isEmpty()) { p.setItemInHand(InteractionHand.OFF_HAND, saved.copy()); inv.setItem(stored, ItemStack.EMPTY); } }
        }
        p.getPersistentData().putBoolean("kuuga_weapon_active", false); p.getPersistentData().putInt("kuuga_weapon_stashed_offhand_slot", -1);
        // Deleting every weapon item afterwards means a weapon moved out of its slot cannot be
        // kept.
        for (int i = 0; i < inv.getContainerSize(); i++) if (isWeapon(inv.getItem(i))) inv.setItem(i, ItemStack.EMPTY);
    }
    /**
     * With the offhand occupied, a free main-inventory slot other than the selected one is
     * required, or toggle aborts. Example: slot 2 selected, a shield in the offhand, slot 5 first
     * empty. The shield goes to 5, the slot 2 item to the offhand, and the weapon into 2.
     */
    public static void toggle(ServerPlayer p) { KuugaForm form = KuugaPlayerEvents.wornForm(p); if (form == null) return; String key = id(form); if (key.isEmpty()) { p.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.no_weapon"), true); return; } if (p.getPersistentData().getBoolean("kuuga_weapon_active")) { clear(p); return; } int stashed = -1; if (!p.getOffhandItem().isEmpty()) { for (int i = 0; i < p.getInventory().items.size(); i++) if (i != p.getInventory().selected && p.getInventory().getItem(i).isEmpty()) { stashed = i; break; } if (stashed < 0) { p.displayClientMessage(Component.literal("One free inventory slot is needed to store your offhand item."), true); return; } p.getInventory().setItem(stashed, p.getOffhandItem().copy()); } p.getPersistentData().putInt("kuuga_weapon_stashed_offhand_slot", stashed); var item = BeldeDor.LEGACY_ITEMS.get(key).get(); int slot = p.getInventory().selected; p.setItemInHand(InteractionHand.OFF_HAND, p.getMainHandItem().copy()); p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item)); p.getPersistentData().putInt("kuuga_weapon_slot", slot); p.getPersistentData().putBoolean("kuuga_weapon_active", true); }
    /**
     * A server player is checked every 10 ticks. An active weapon is cleared when the worn form
     * allows none or its slot lacks that form's weapon, e.g. after DRAGON becomes TITAN. Any
     * weapon in any other slot is deleted.
     */
    @SubscribeEvent public void tick(PlayerTickEvent.Post e) { if (!(e.getEntity() instanceof ServerPlayer p) || p.tickCount % 10 != 0) return; KuugaForm form = KuugaPlayerEvents.wornForm(p); String allowed = form == null ? "" : id(form); Inventory inv = p.getInventory(); if (p.getPersistentData().getBoolean("kuuga_weapon_active")) { int slot = p.getPersistentData().getInt("kuuga_weapon_slot"); if (allowed.isEmpty() || !isWeapon(inv.getItem(slot)) || inv.getItem(slot).getItem() != BeldeDor.LEGACY_ITEMS.get(allowed).get()) { clear(p); return; } } for (int i = 0; i < inv.getContainerSize(); i++) if (isWeapon(inv.getItem(i)) && (!p.getPersistentData().getBoolean("kuuga_weapon_active") || i != p.getPersistentData().getInt("kuuga_weapon_slot"))) inv.setItem(i, ItemStack.EMPTY); }
}
