// Stand-in for GeckoLib 4 (not the real library): the steps of a GeckoLib render pass.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T> {
    GeoModel<T> getGeoModel();
    ResourceLocation getTextureLocation(T animatable);

    void preRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                   boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour);
    void actuallyRender(PoseStack pose, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                        VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour);
    void postRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                    boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour);

    /** Draws the already posed model again into another buffer (for layers), without animating it again. */
    default void reRender(BakedGeoModel model, PoseStack pose, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                          VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        pose.pushPose();
        preRender(pose, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        actuallyRender(pose, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        postRender(pose, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        pose.popPose();
    }
}
