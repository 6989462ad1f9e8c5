/*
 * Supplies GeckoLib with the model, texture and animation of a Kuuga armor item, built from the
 * item's form fields under the mod namespace. On each animation pass, it scales the boot, body,
 * arm and head bones according to the wearer's henshin time, taken from ClientHenshinAnimations.
 */
package com.beldedor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

public final class KuugaGeoModel extends GeoModel<KuugaArmorItem> {
    private static ResourceLocation rl(String path) { return ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, path); }

    @Override
    public void setCustomAnimations(KuugaArmorItem item, long instanceId, AnimationState<KuugaArmorItem> state) {
        super.setCustomAnimations(item, instanceId, state);
        Entity wearer = state.getData(DataTickets.ENTITY);
        // Without a wearer the time is -1, which leaves every part at full scale.
        float t = wearer == null ? -1F : ClientHenshinAnimations.armorMaterializationSeconds(wearer.getId());
        // Body parts materialize in sequence: boots, body, arms and finally the head.
        // A negative time means no henshin is in progress.
        setPartScale("LeftBoot", t, 0F, .70F);
        setPartScale("RightBoot", t, 0F, .70F);
        setPartScale("body", t, .70F, 1.50F);
        setPartScale("RightArm", t, 1.50F, 2.20F);
        setPartScale("LeftArm", t, 1.50F, 2.20F);
        setPartScale("head", t, 2.20F, 3.00F);
    }

    /**
     * Missing bones are skipped silently. Before its window a part stays at 0.001 scale, and after
     * it the part is at full size.
     */
    private void setPartScale(String name, float t, float start, float end) {
        GeoBone bone = getBone(name).orElse(null);
        if (bone == null) return;
        float s;
        if (t < 0F) s = 1F;
        else if (t <= start) s = .001F;
        else if (t >= end) s = 1F;
        else {
            // Smoothstep over the part's window. For the body at t=1.10, u = 0.40/0.80 = 0.5, so s
            // = 0.25 × (3−1) = 0.5.
            float u = (t - start) / (end - start);
            s = Math.max(.001F, u * u * (3F - 2F * u));
        }
        bone.setScaleX(s); bone.setScaleY(s); bone.setScaleZ(s);
    }
    @Override public ResourceLocation getModelResource(KuugaArmorItem item) { return rl("geo/" + item.form().geo + ".geo.json"); }
    @Override public ResourceLocation getTextureResource(KuugaArmorItem item) { return rl("textures/item/" + item.form().texture + ".png"); }
    @Override public ResourceLocation getAnimationResource(KuugaArmorItem item) { return rl("animations/" + item.form().animation + ".animation.json"); }
}
