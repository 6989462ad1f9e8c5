/*
 * Zooms the client's view while the local player draws a bowgun item, scaling any existing FOV
 * modifier more as use time grows.
 */
package com.beldedor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;

/** 弓枪蓄力时客户端视野缩放。 */
@EventBusSubscriber(modid = BeldeDor.MODID, value = Dist.CLIENT)
public final class KuugaPegasusAimClient {
    private KuugaPegasusAimClient() {}

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && player.isUsingItem()
                && player.getUseItem().getItem() instanceof KuugaWeaponBowgun) {
            // Charge ramps linearly over ten ticks of use, e.g. 5 ticks gives 0.5, capped at 1.
            float charge = Math.min(1.0F, player.getTicksUsingItem() / 10.0F);
            // Full charge scales the modifier by 0.78, e.g. 1.0 becomes 0.78.
            event.setNewFovModifier(event.getFovModifier() * (1.0F - 0.22F * charge));
        }
    }
}
