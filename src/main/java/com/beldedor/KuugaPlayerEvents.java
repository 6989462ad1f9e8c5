/*
 * Runs the server-side player tick for Kuuga armor. It keeps a locked set of form armor on the
 * player, and it counts down the henshin and mode timers, equipping the chosen form when a timer
 * expires. Every 20 ticks it also applies the worn form's effects. All state sits in the player's
 * persistent NBT: the lock flag, the active form ordinal, and the timer and form keys. While a
 * timer is running, the enforcement step stands aside so transformation sequences can change the
 * armor. wornForm is the shared check for whether a full matching set is worn.
 */
package com.beldedor;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;

public final class KuugaPlayerEvents {
    /**
     * True while the armor is locked to ACTIVE_FORM. It is cleared by removeKuugaArmor and set by
     * equip.
     */
    public static final String ARMOR_LOCK = "kuuga_armor_locked";
    /**
     * Stores KuugaForm.ordinal(). Readers wrap it with floorMod before indexing values().
     */
    public static final String ACTIVE_FORM = "kuuga_armor_active_form";

    /** Returns the form only when all four armor pieces belong to the same form; otherwise null. */
    public static KuugaForm wornForm(Player player) {
        // The chestplate sets the reference form. Any other slot that is empty, holds non-Kuuga
        // gear or holds another form makes the result null.
        if (!(player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof KuugaArmorItem chest)) return null;
        KuugaForm form = chest.form();
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!(player.getItemBySlot(slot).getItem() instanceof KuugaArmorItem piece) || piece.form() != form) return null;
        }
        return form;
    }
    /**
     * The lock is cleared first, so enforceArmor stops refilling the slots. Non-Kuuga armor in
     * these slots is left in place.
     */
    public static void removeKuugaArmor(Player player) {
        player.getPersistentData().putBoolean(ARMOR_LOCK, false);
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (player.getItemBySlot(slot).getItem() instanceof KuugaArmorItem) player.setItemSlot(slot, ItemStack.EMPTY);
        }
    }

    public static void equip(ServerPlayer p, KuugaForm form) {
        KuugaWeapons.clear(p); removeKuugaArmor(p);
        Map<ArmorItem.Type, DeferredItem<KuugaArmorItem>> pieces = BeldeDor.ARMOR.get(form);
        for (ArmorItem.Type type : new ArmorItem.Type[]{ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS}) {
            // getDefaultInstance gives a fresh stack. This relies on ARMOR holding all four types
            // for every form.
            p.setItemSlot(type.getSlot(), pieces.get(type).get().getDefaultInstance());
        }
        p.getPersistentData().putInt(ACTIVE_FORM, form.ordinal()); p.getPersistentData().putBoolean(ARMOR_LOCK, true);
    }

    private static void enforceArmor(ServerPlayer p) {
        CompoundTag d = p.getPersistentData();
        // An unlocked player, such as one who was never equipped or was released through
        // removeKuugaArmor, skips all enforcement.
        if (!d.getBoolean(ARMOR_LOCK)) return;
        // Leave the armor alone while a revert effect is playing.
        if (KuugaVisualEffects.reverting(p)) return;
        // While either transformation countdown is running, the armor may change freely. Otherwise
        // the old form would be forced back mid-sequence.
        if (d.getInt("kuuga_henshin_ticks") > 0 || d.getInt("kuuga_mode_ticks") > 0) return;
        // floorMod keeps the index in range. A missing key reads as 0, which is the first form,
        // and a stored -1 with n forms maps to n-1.
        KuugaForm form = KuugaForm.values()[Math.floorMod(d.getInt(ACTIVE_FORM), KuugaForm.values().length)];
        if (wornForm(p) != form) {
            Map<ArmorItem.Type, DeferredItem<KuugaArmorItem>> pieces = BeldeDor.ARMOR.get(form);
            for (ArmorItem.Type type : new ArmorItem.Type[]{ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS}) {
                EquipmentSlot slot = type.getSlot();
                // Only slots that are empty, hold non-Kuuga gear or hold the wrong form are
                // replaced, so correct pieces keep their stacks.
                if (!(p.getItemBySlot(slot).getItem() instanceof KuugaArmorItem piece) || piece.form() != form)
                    p.setItemSlot(slot, pieces.get(type).get().getDefaultInstance());
            }
        }
        // Loose armor pieces may not exist outside the armor slots: strip them from inventory, offhand and cursor.
        Inventory inv = p.getInventory();
        // inv.items is the main inventory list only, so the equipped armor slots just restored are
        // not touched.
        for (int i = 0; i < inv.items.size(); i++) if (inv.getItem(i).getItem() instanceof KuugaArmorItem) inv.setItem(i, ItemStack.EMPTY);
        if (p.getOffhandItem().getItem() instanceof KuugaArmorItem) p.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        if (p.containerMenu.getCarried().getItem() instanceof KuugaArmorItem) p.containerMenu.setCarried(ItemStack.EMPTY);
    }

    /**
     * Runs after the player's own tick. Enforcement comes first so that the effects below see the
     * corrected armor.
     */
    @SubscribeEvent public void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        CompoundTag d = p.getPersistentData();
        enforceArmor(p);
        int henshin = d.getInt("kuuga_henshin_ticks");
        if (henshin > 0) {
            d.putInt("kuuga_henshin_ticks", henshin - 1);
            // The stored value reads 1 on the countdown's last tick. For example, 3 becomes 2,
            // then 1, and on the tick that reads 1 the value is set to 0 and the form is equipped.
            if (henshin == 1) {
                boolean clear = true;
                for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
                    if (!p.getItemBySlot(slot).isEmpty()) clear = false;
                // Henshin equips only if all four armor slots are empty. Any worn piece cancels it
                // silently, though the timer still reaches zero.
                if (clear) {
                    KuugaForm form = KuugaForm.values()[Math.floorMod(d.getInt("kuuga_henshin_form"), KuugaForm.values().length)];
                    equip(p, form); KuugaVisualEffects.queueFinish(p, form, false);
                }
            }
            // While the countdown runs, the effect refresh is skipped.
            return;
        }
        int mode = d.getInt("kuuga_mode_ticks");
        if (mode > 0) {
            d.putInt("kuuga_mode_ticks", mode - 1);
            // Mode changes equip unconditionally, with no empty-slot check. They pass true to
            // queueFinish where henshin passes false.
            if (mode == 1) { KuugaForm form = KuugaForm.values()[Math.floorMod(d.getInt("kuuga_mode_form"), KuugaForm.values().length)]; equip(p, form); KuugaVisualEffects.queueFinish(p, form, true); }
            return;
        }
        // Effects refresh once per second. Each lasts 45 ticks, so it outlasts the next refresh
        // and never runs out while the set is worn. The ambient flag is on and particles are
        // hidden.
        if (p.tickCount % 20 != 0) return;
        KuugaForm form = wornForm(p); if (form == null) return;
        // Form stats are levels, and the amplifier is level minus one. A strength of 2 gives
        // Strength II, which is amplifier 1.
        if (form.strength > 0) p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 45, form.strength - 1, true, false));
        if (form.speed > 0) p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 45, form.speed - 1, true, false));
        if (form.resistance > 0) p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 45, form.resistance - 1, true, false));
        switch (form) {
            case DRAGON -> p.addEffect(new MobEffectInstance(MobEffects.JUMP, 45, 0, true, false));
            case RISING_DRAGON -> p.addEffect(new MobEffectInstance(MobEffects.JUMP, 45, 1, true, false));
            // At 260 ticks, Night Vision stays above the 200-tick point where the vanilla screen
            // effect starts to flicker.
            case PEGASUS, RISING_PEGASUS -> p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 260, 0, true, false));
            case TITAN -> p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, 0, true, false));
            case RISING_TITAN -> p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, 0, true, false));
            case ULTIMATE, ULTIMATE_DARK_EYES -> p.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 45, 0, true, false));
            default -> { }
        }
    }
}
