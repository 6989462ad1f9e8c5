/*
 * When the local player is in first person and wears a form with a `KuugaArmorItem` in the chest
 * slot, this draws the held arm from the GeckoLib armor model instead of the vanilla arm. It
 * prepares the armor renderer and records every bone's transform and hidden flag. It then hides
 * everything except the arm being drawn and runs GeckoLib's render stages in order. Finally blocks
 * put the hidden flags back first, then the full snapshots, and pop the pose, so the shared baked
 * model is left as it was found. The vanilla arm is cancelled only if every stage completed.
 */
package com.beldedor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderArmEvent;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

@EventBusSubscriber(modid = BeldeDor.MODID, value = Dist.CLIENT)
public final class KuugaFirstPersonArms {
    /**
     * Holds the hidden flag a bone had before `hide` changed it.
     */
    private record Hidden(GeoBone bone, boolean old) {
        void restore() {
            bone.setHidden(old);
        }
    }

    /**
     * Full position, rotation, scale and visibility of one bone, taken before any render stage
     * runs, so anything those stages change to the shared model can be undone.
     */
    private record PoseSnapshot(GeoBone bone, float px, float py, float pz, float rx, float ry, float rz,
            float sx, float sy, float sz, boolean hidden) {
        void restore() {
            bone.setPosX(px);
            bone.setPosY(py);
            bone.setPosZ(pz);
            bone.setRotX(rx);
            bone.setRotY(ry);
            bone.setRotZ(rz);
            bone.setScaleX(sx);
            bone.setScaleY(sy);
            bone.setScaleZ(sz);
            bone.setHidden(hidden);
        }
    }

    /**
     * Depth-first, with each parent added before its children, so restoring the list backwards
     * resets children before their parents.
     */
    private static void saveBone(List<PoseSnapshot> snapshots, GeoBone bone) {
        snapshots.add(new PoseSnapshot(bone, bone.getPosX(), bone.getPosY(), bone.getPosZ(),
                bone.getRotX(), bone.getRotY(), bone.getRotZ(), bone.getScaleX(), bone.getScaleY(),
                bone.getScaleZ(), bone.isHidden()));
        for (GeoBone child : bone.getChildBones()) {
            saveBone(snapshots, child);
        }
    }

    @SubscribeEvent
    public static void arm(RenderArmEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // Only the local player's own arm in first-person view is replaced; every other case keeps
        // the vanilla render.
        if (mc.player == null || event.getPlayer() != mc.player || !mc.options.getCameraType().isFirstPerson()) {
            return;
        }
        KuugaForm form = KuugaPlayerEvents.wornForm(mc.player);
        if (form == null) {
            return;
        }
        ItemStack stack = mc.player.getItemBySlot(EquipmentSlot.CHEST);
        if (!(stack.getItem() instanceof KuugaArmorItem kuuga)) {
            return;
        }
        // The player model from this renderer becomes the parent that the armor renderer copies
        // its pose from.
        if (!(mc.getEntityRenderDispatcher().getRenderer(event.getPlayer()) instanceof PlayerRenderer playerRenderer)) {
            return;
        }

        @SuppressWarnings("unchecked")
        HumanoidModel<Player> parent = (HumanoidModel<Player>) ((HumanoidModel<?>) playerRenderer.getModel());
        var supplied = GeoRenderProvider.of(stack).getGeoArmorRenderer(event.getPlayer(), stack, EquipmentSlot.CHEST, parent);
        // If the stack supplies no GeckoLib armor renderer, the vanilla arm is drawn instead.
        if (!(supplied instanceof GeoArmorRenderer<?> renderer)) {
            return;
        }

        @SuppressWarnings("unchecked")
        GeoArmorRenderer<KuugaArmorItem> geo = (GeoArmorRenderer<KuugaArmorItem>) renderer;

        PoseStack pose = event.getPoseStack();
        // Balanced by `popPose` in the innermost finally, so the stack depth is restored even
        // after a failure.
        pose.pushPose();
        List<Hidden> changed = new ArrayList<>();
        List<PoseSnapshot> snapshots = new ArrayList<>();
        boolean rendered = false;
        try {
            float partial = mc.getTimer().getGameTimeDeltaPartialTick(true);
            geo.prepForRender(event.getPlayer(), stack, EquipmentSlot.CHEST, parent,
                    event.getMultiBufferSource(), partial, 0, 0, 0, 0);
            BakedGeoModel model = geo.getGeoModel().getBakedModel(geo.getGeoModel().getModelResource(kuuga));
            // Snapshots are taken before `preRender`, so they hold the model's state as it was
            // before this method touched it.
            for (GeoBone root : model.topLevelBones()) {
                saveBone(snapshots, root);
            }
            RenderType type = RenderType.entityCutoutNoCull(geo.getTextureLocation(kuuga));
            VertexConsumer vc = event.getMultiBufferSource().getBuffer(type);
            geo.preRender(pose, kuuga, model, event.getMultiBufferSource(), vc, false, partial,
                    event.getPackedLight(), OverlayTexture.NO_OVERLAY, -1);

            // For a right-arm event, only the top-level bone named `bipedRightArm` stays visible
            // and every other top-level bone is hidden; a left-arm event does the same with
            // `bipedLeftArm`.
            for (GeoBone root : model.topLevelBones()) {
                boolean isRightArm = root.getName().equals("bipedRightArm");
                boolean isLeftArm = root.getName().equals("bipedLeftArm");
                hide(changed, root, event.getArm() == HumanoidArm.RIGHT ? !isRightArm : !isLeftArm);
            }
            // These getters can return null, and `hide` skips nulls, so models without a given
            // bone still render.
            hide(changed, geo.getHeadBone(geo.getGeoModel()), true);
            hide(changed, geo.getBodyBone(geo.getGeoModel()), true);
            hide(changed, geo.getRightLegBone(geo.getGeoModel()), true);
            hide(changed, geo.getLeftLegBone(geo.getGeoModel()), true);
            hide(changed, geo.getRightBootBone(geo.getGeoModel()), true);
            hide(changed, geo.getLeftBootBone(geo.getGeoModel()), true);

            GeoBone rightArm = geo.getRightArmBone(geo.getGeoModel());
            GeoBone leftArm = geo.getLeftArmBone(geo.getGeoModel());
            // The renderer's own arm bones are set after the name loop, so their visibility
            // depends on the event's arm even if their names differ.
            hide(changed, rightArm, event.getArm() != HumanoidArm.RIGHT);
            hide(changed, leftArm, event.getArm() != HumanoidArm.LEFT);

            geo.actuallyRender(pose, kuuga, model, type, event.getMultiBufferSource(), vc, false,
                    partial, event.getPackedLight(), OverlayTexture.NO_OVERLAY, -1);
            geo.postRender(pose, kuuga, model, event.getMultiBufferSource(), vc, false, partial,
                    event.getPackedLight(), OverlayTexture.NO_OVERLAY, -1);
            geo.renderFinal(pose, kuuga, model, event.getMultiBufferSource(), vc, partial,
                    event.getPackedLight(), OverlayTexture.NO_OVERLAY, -1);
            rendered = true;
        } catch (Throwable t) {
            BeldeDor.LOGGER.error("Kuuga first-person arm render failed", t);
        } finally {
            // Undone in reverse, so a bone hidden twice ends with the flag from its first record.
            for (int i = changed.size() - 1; i >= 0; i--) {
                changed.get(i).restore();
            }
            // Nested finally, so the snapshot restore and `popPose` still run if cleanup throws.
            try {
                geo.doPostRenderCleanup();
            } finally {
                // This runs after the hidden-flag restore, and its hidden value, taken before
                // `preRender`, is the one that sticks.
                for (int i = snapshots.size() - 1; i >= 0; i--) {
                    snapshots.get(i).restore();
                }
                pose.popPose();
            }
        }
        if (rendered) {
            event.setCanceled(true);
        }
    }

    private static void hide(List<Hidden> changed, GeoBone bone, boolean hidden) {
        if (bone != null) {
            // The old flag is recorded before it is changed, so restore can always return the bone
            // to its prior state.
            changed.add(new Hidden(bone, bone.isHidden()));
            bone.setHidden(hidden);
        }
    }
}
