/*
 * On the client, during layer registration, adds a KuugaArcleRenderLayer to the renderer of every
 * player skin model. Skin models that have no player renderer are skipped.
 */
package com.beldedor;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class KuugaClientLayers {
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (var model : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(model);
            if (renderer != null) renderer.addLayer(new KuugaArcleRenderLayer(renderer));
        }
    }
}
