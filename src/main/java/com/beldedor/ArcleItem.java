/*
 * Handles the Arcle item and the static entry points that start, end or switch a Kuuga
 * transformation for a server player. Using the item on the server passes the held stack to
 * KuugaSurvival.absorb. toggle, rising and change share one rule: nothing happens while the
 * player's persistent-data counters "kuuga_henshin_ticks" or "kuuga_mode_ticks" are above zero, or
 * while KuugaVisualEffects reports a reversion. rising picks the paired form and then hands off to
 * change, which starts the new form through KuugaSurvival.begin in quick mode.
 */
package com.beldedor;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ArcleItem extends Item {
    public ArcleItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Absorbing runs only on the logical server and only for a ServerPlayer. Both sides still
        // return sidedSuccess for the same stack.
        if (!level.isClientSide && player instanceof ServerPlayer server) KuugaSurvival.absorb(server, stack);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    public static void toggle(ServerPlayer player, KuugaForm selected) { toggle(player, selected, false); }

    /**
     * The checks run in a fixed order: ownership and awakening first, then the timers and
     * reversion. If a form is already worn, the same call starts a reversion and stops there, so
     * toggle turns a transformation off as well as on. canUse and the empty-armour check apply
     * only when starting a new form.
     */
    public static void toggle(ServerPlayer player, KuugaForm selected, boolean quick) {
        if (!KuugaSurvival.owned(player) || !KuugaSurvival.awakened(player)) return;
        if (player.getPersistentData().getInt("kuuga_henshin_ticks") > 0
                || player.getPersistentData().getInt("kuuga_mode_ticks") > 0
                || KuugaVisualEffects.reverting(player)) return;
        var current = KuugaPlayerEvents.wornForm(player);
        if (current != null) {
            KuugaVisualEffects.beginReversion(player, current);
            player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.henshin_off")
                    .withStyle(ChatFormatting.GRAY), true);
            return;
        }
        if (!KuugaSurvival.canUse(player, selected)) return;
        for (var slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            // Transformation is refused while any armour piece is worn.
            if (!player.getItemBySlot(slot).isEmpty()) {
                player.displayClientMessage(Component.translatable(
                        "message.neo_kamen_rider_time.remove_armor")
                    .withStyle(ChatFormatting.RED), true);
                return;
            }
        }
        KuugaSurvival.begin(player, selected, quick);
    }

    public static void rising(ServerPlayer player) {
        var current = KuugaPlayerEvents.wornForm(player);
        if (current == null) return;
        if (player.getPersistentData().getInt("kuuga_henshin_ticks") > 0
            || player.getPersistentData().getInt("kuuga_mode_ticks") > 0
            || KuugaVisualEffects.reverting(player)) return;
        // Each base form maps to its rising variant and each rising variant maps back. For
        // example, MIGHTY becomes RISING_MIGHTY, and RISING_MIGHTY becomes MIGHTY. Any other worn
        // form gives null, and the call then does nothing.
        KuugaForm target = switch (current) {
            case MIGHTY -> KuugaForm.RISING_MIGHTY;
            case DRAGON -> KuugaForm.RISING_DRAGON;
            case PEGASUS -> KuugaForm.RISING_PEGASUS;
            case TITAN -> KuugaForm.RISING_TITAN;
            case RISING_MIGHTY -> KuugaForm.MIGHTY;
            case RISING_DRAGON -> KuugaForm.DRAGON;
            case RISING_PEGASUS -> KuugaForm.PEGASUS;
            case RISING_TITAN -> KuugaForm.TITAN;
            default -> null;
        };
        if (target == null) return;
        // The player gets a message only when the paired form exists but canUse refuses it. The
        // other early returns stay silent.
        if (!KuugaSurvival.canUse(player, target)) {
            player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.rising_locked")
                    .withStyle(ChatFormatting.GOLD), true);
            return;
        }
        change(player, target);
    }

    /**
     * Switches directly between forms without a reversion. It needs a worn form, a different
     * selected form that canUse accepts, and no running timer or reversion.
     */
    public static void change(ServerPlayer player, KuugaForm selected) {
        var current = KuugaPlayerEvents.wornForm(player);
        if (current == null || current == selected || !KuugaSurvival.canUse(player, selected)) return;
        if (player.getPersistentData().getInt("kuuga_henshin_ticks") > 0
            || player.getPersistentData().getInt("kuuga_mode_ticks") > 0
            || KuugaVisualEffects.reverting(player)) return;
        // Weapons are cleared first, and then the new form starts in quick mode, as the true
        // argument shows.
        KuugaWeapons.clear(player);
        KuugaSurvival.begin(player, selected, true);
    }
}
