package com.beldedor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Titan sword and the Dragon rod: one item per stack, whose right-click drives the Titan
 * Breaker or the Dragon time slow of the form that carries it.
 */
public final class KuugaWeaponSword extends Item {
    private final boolean rising;
    private final boolean titan;

    public KuugaWeaponSword(String id, boolean rising, boolean titan) {
        super(new Properties().stacksTo(1));
        this.rising = rising;
        this.titan = titan;
    }

    @Override public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Clients only report success; the Titan Breaker and the time slow run on the server.
        if (!(player instanceof ServerPlayer server)) return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        KuugaForm form = KuugaPlayerEvents.wornForm(server);
        if (titan) {
            if (form != KuugaForm.TITAN && form != KuugaForm.RISING_TITAN) return InteractionResultHolder.fail(stack);
            // The first use starts the Titan Breaker; while it runs, each use is a seismic strike.
            if (!KuugaTitanBreaker.active(server)) KuugaTitanBreaker.toggle(server);
            else if (!KuugaTitanBreaker.seismicStrike(server, rising)) return InteractionResultHolder.fail(stack);
            return InteractionResultHolder.consume(stack);
        }
        if (form != KuugaForm.DRAGON && form != KuugaForm.RISING_DRAGON) return InteractionResultHolder.fail(stack);
        KuugaTimeSlow.toggle(server);
        return InteractionResultHolder.consume(stack);
    }
}
