/*
 * A player render layer that draws the Arcle model on the body while ClientHenshinAnimations
 * allows it. It draws in two passes: the textured model lit by the world, then a slightly larger
 * copy with the emissive texture at full brightness.
 */
package com.beldedor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class KuugaArcleRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            BeldeDor.MODID, "textures/item/arcle.png");
    private static final ResourceLocation ARCLE_EMISSIVE = ResourceLocation.fromNamespaceAndPath(
            BeldeDor.MODID, "textures/item/arcle_emissive.png");
    private final ModelPart arcle;

    public KuugaArcleRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
        // The Arcle model part is built once for each layer instance and reused for every player
        // and frame.
        arcle = KuugaArcleModel.create();
    }

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The Arcle follows the body and is drawn only while the henshin animation shows it.
        if (!ClientHenshinAnimations.shouldRenderArcle(player)) return;
        pose.pushPose();
        // Moves the pose into the body part's current position and rotation, so the Arcle stays
        // attached to the torso.
        getParentModel().body.translateAndRotate(pose);
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        arcle.render(pose,
            consumer,
            packedLight,
            OverlayTexture.NO_OVERLAY);

        // A nested push keeps the glow's scale from leaking into the outer pose.
        pose.pushPose();
        // Scaling by 2.5% puts the emissive shell just outside the base geometry so the two
        // surfaces do not overlap.
        pose.scale(1.025F, 1.025F, 1.025F);
        VertexConsumer emissive = buffers.getBuffer(RenderType.eyes(ARCLE_EMISSIVE));
        // Full block and sky light, so the glow ignores world lighting.
        arcle.render(pose, emissive, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        pose.popPose();

        // Restores the pose stack to the state the renderer passed in.
        pose.popPose();
    }
}
