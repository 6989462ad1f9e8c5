/*
 * Draws the armor's auto-glow layer with GeckoLib at a slightly enlarged scale, so the emissive
 * pass sits just outside the base armor model.
 */
package com.beldedor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow layer rendered slightly scaled up so the emissive pass does not Z-fight with the base armor model.
 */
public final class KuugaStableGlowLayer extends AutoGlowingGeoLayer<KuugaArmorItem> {
    public KuugaStableGlowLayer(GeoRenderer<KuugaArmorItem> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack pose, KuugaArmorItem animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // pushPose and popPose confine the scale to this layer, so later layers draw at normal
        // size.
        pose.pushPose();
        // Enlarges the model by 0.8% on each axis.
        pose.scale(1.008F, 1.008F, 1.008F);
        super.render(pose, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        pose.popPose();
    }
}
