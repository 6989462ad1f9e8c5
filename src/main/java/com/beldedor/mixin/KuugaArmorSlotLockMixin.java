/*
 * Blocks inventory clicks on any slot holding a KuugaArmorItem while the player's persistent data
 * has the armor-lock flag set. The handler runs at the start of AbstractContainerMenu.doClick, and
 * cancelling there skips all of that click's handling.
 */
package com.beldedor.mixin;

import com.beldedor.KuugaArmorItem;
import com.beldedor.KuugaPlayerEvents;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public abstract class KuugaArmorSlotLockMixin {
    @Shadow @Final public NonNullList<Slot> slots;

    @Inject(method = "doClick", at = @At("HEAD"), cancellable = true)
    private void kuuga$preventRemovingTransformedArmor(final int slotId, final int button, final ClickType type,
                                                       final Player player, final CallbackInfo ci) {
        if (!player.getPersistentData().getBoolean(KuugaPlayerEvents.ARMOR_LOCK)) return;
        // Negative or too-large ids would make slots.get throw, so those clicks fall through to
        // normal handling.
        if (slotId < 0 || slotId >= slots.size()) return;
        final Slot slot = slots.get(slotId);
        if (slot.getItem().getItem() instanceof KuugaArmorItem) ci.cancel();
    }
}
