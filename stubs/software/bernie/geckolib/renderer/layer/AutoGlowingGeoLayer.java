// Stand-in for GeckoLib 4 (not the real library): redraws the model full-bright with the texture's _glowmask.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    /** An emissive render type on <texture without .png>_glowmask.png. */
    protected RenderType getRenderType(T animatable) {
        ResourceLocation texture = getTextureResource(animatable);
        String path = texture.getPath().replaceFirst("\\.png$", "") + "_glowmask.png";
        // Points the eyes type at the _glowmask file as it is; GeckoLib instead builds its
        // emissive texture from that mask.
        return RenderType.eyes(ResourceLocation.fromNamespaceAndPath(texture.getNamespace(), path));
    }

    @Override
    public void render(PoseStack pose, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glow = getRenderType(animatable);
        getRenderer().reRender(bakedModel, pose, bufferSource, animatable, glow, bufferSource.getBuffer(glow), partialTick, 0xF000F0, packedOverlay, -1);
    }
}
