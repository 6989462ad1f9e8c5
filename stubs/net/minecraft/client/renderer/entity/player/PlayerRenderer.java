// Stand-in for Minecraft 1.21.1 client rendering (not the real game): draws a player: posed model, skin, layers, first-person hands.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation STEVE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");
    private final PlayerModel<AbstractClientPlayer> model;
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    public PlayerRenderer(boolean slim) {
        model = new PlayerModel<>(LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, slim), 64, 64).bakeRoot(), slim);
        // Vanilla also adds held-item, arrow, cape, elytra, head, parrot and other layers and
        // takes a renderer context; this stub adds only the armour layer.
        addLayer(new HumanoidArmorLayer<>(this));
    }

    @Override public PlayerModel<AbstractClientPlayer> getModel() { return model; }

    public boolean addLayer(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) { return layers.add(layer); }

    /** The player's skin (every player wears Steve's here). */
    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return STEVE; }

    /** Poses the model (body facing the yaw, head pitch from the entity), draws it with the skin, then every layer. */
    @Override
    public void render(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(180F - entityYaw));
        pose.scale(-1F, -1F, 1F);
        pose.translate(0F, -1.501F, 0F);
        float age = player.tickCount + partialTick, pitch = player.getXRot();
        // Limb swing and head yaw are always 0 here, so the model never walks or turns its head,
        // while vanilla takes both from the player's walk animation and head rotation.
        model.setupAnim(player, 0F, 0F, age, 0F, pitch);
        label(buffers, "model");
        model.renderToBuffer(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(player))), packedLight, OverlayTexture.NO_OVERLAY, -1);
        for (var layer : layers) {
            label(buffers, "layer " + layer.getClass().getSimpleName());
            layer.render(pose, buffers, packedLight, player, 0F, 0F, partialTick, age, 0F, pitch);
        }
        pose.popPose();
    }

    public void renderRightHand(PoseStack pose, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {
        renderHand(pose, buffers, packedLight, player, model.rightArm, model.rightSleeve);
    }

    public void renderLeftHand(PoseStack pose, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {
        renderHand(pose, buffers, packedLight, player, model.leftArm, model.leftSleeve);
    }

    private void renderHand(PoseStack pose, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player, ModelPart arm, ModelPart sleeve) {
        model.setupAnim(player, 0F, 0F, 0F, 0F, 0F);
        arm.xRot = 0F;
        sleeve.xRot = 0F;
        // Vanilla draws the arm solid and the sleeve translucent; here both share one cutout
        // buffer.
        VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(player)));
        arm.render(pose, buffer, packedLight, OverlayTexture.NO_OVERLAY);
        sleeve.render(pose, buffer, packedLight, OverlayTexture.NO_OVERLAY);
    }

    private static void label(MultiBufferSource buffers, String drawer) {
        if (buffers instanceof MultiBufferSource.BufferSource recorder) recorder.drawer(drawer);
    }
}
