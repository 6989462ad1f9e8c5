// Stand-in for GeckoLib 4 (not the real library): draws a GeckoLib armour piece posed like its wearer's model.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Bone space is the model's Bedrock space (y up from the feet, x mirrored); preRender maps it onto the wearer's model space,
 * copies the wearer's part poses onto the armor* bones and shows only the bones of the slot being drawn.
 */
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> implements GeoRenderer<T> {
    protected final GeoModel<T> geoModel;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;
    protected MultiBufferSource bufferSource;
    protected float partialTick;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE), 64, 32).bakeRoot());
        geoModel = model;
    }

    @Override public GeoModel<T> getGeoModel() { return geoModel; }
    @Override public ResourceLocation getTextureLocation(T animatable) { return geoModel.getTextureResource(animatable); }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    public GeoBone getHeadBone(GeoModel<T> model) { return model.getBone("armorHead").orElse(null); }
    public GeoBone getBodyBone(GeoModel<T> model) { return model.getBone("armorBody").orElse(null); }
    public GeoBone getRightArmBone(GeoModel<T> model) { return model.getBone("armorRightArm").orElse(null); }
    public GeoBone getLeftArmBone(GeoModel<T> model) { return model.getBone("armorLeftArm").orElse(null); }
    public GeoBone getRightLegBone(GeoModel<T> model) { return model.getBone("armorRightLeg").orElse(null); }
    public GeoBone getLeftLegBone(GeoModel<T> model) { return model.getBone("armorLeftLeg").orElse(null); }
    public GeoBone getRightBootBone(GeoModel<T> model) { return model.getBone("armorRightBoot").orElse(null); }
    public GeoBone getLeftBootBone(GeoModel<T> model) { return model.getBone("armorLeftBoot").orElse(null); }

    /** Remembers what the next pass draws: the piece, its wearer and slot, the wearer's model and the buffers. */
    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel, MultiBufferSource bufferSource,
                              float partialTick, float limbSwing, float limbSwingAmount, float netHeadYaw, float headPitch) {
        // Every argument is stored even when the wearer, slot or base model is null, whereas
        // GeckoLib's prepForRender stores nothing when any of those is null.
        currentEntity = entity;
        currentStack = stack;
        currentSlot = slot;
        animatable = (T) stack.getItem();
        this.baseModel = baseModel;
        this.bufferSource = bufferSource;
        this.partialTick = partialTick;
    }

    /** One full pass, as the armour layer asks for it after prepForRender. */
    @Override
    public void renderToBuffer(PoseStack pose, VertexConsumer ignored, int packedLight, int packedOverlay, int colour) {
        BakedGeoModel model = geoModel.getBakedModel(geoModel.getModelResource(animatable));
        // The render type is fixed at entityCutoutNoCull on the model's texture, and no glint is
        // added for an enchanted stack, unlike GeckoLib, whose armour renderer draws through the
        // armour foil buffer when the stack has foil.
        RenderType type = RenderType.entityCutoutNoCull(getTextureLocation(animatable));
        VertexConsumer buffer = bufferSource.getBuffer(type);
        pose.pushPose();
        preRender(pose, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        actuallyRender(pose, animatable, model, type, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        postRender(pose, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        pose.popPose();
        renderFinal(pose, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, colour);
        doPostRenderCleanup();
    }

    @Override
    public void preRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        if (isReRender) return;
        if (baseModel != null) {
            match(baseModel.head, getHeadBone(geoModel));
            match(baseModel.body, getBodyBone(geoModel));
            match(baseModel.rightArm, getRightArmBone(geoModel));
            match(baseModel.leftArm, getLeftArmBone(geoModel));
            match(baseModel.rightLeg, getRightLegBone(geoModel));
            match(baseModel.leftLeg, getLeftLegBone(geoModel));
            match(baseModel.rightLeg, getRightBootBone(geoModel));
            match(baseModel.leftLeg, getLeftBootBone(geoModel));
        }
        hide(getHeadBone(geoModel), currentSlot != EquipmentSlot.HEAD);
        hide(getBodyBone(geoModel), currentSlot != EquipmentSlot.CHEST);
        hide(getRightArmBone(geoModel), currentSlot != EquipmentSlot.CHEST);
        hide(getLeftArmBone(geoModel), currentSlot != EquipmentSlot.CHEST);
        hide(getRightLegBone(geoModel), currentSlot != EquipmentSlot.LEGS);
        hide(getLeftLegBone(geoModel), currentSlot != EquipmentSlot.LEGS);
        hide(getRightBootBone(geoModel), currentSlot != EquipmentSlot.FEET);
        hide(getLeftBootBone(geoModel), currentSlot != EquipmentSlot.FEET);
        // No extra scaling is applied for a baby wearer here, unlike GeckoLib, which shrinks the
        // armour to match a young entity's model.
        pose.translate(0F, 24F / 16F, 0F);
        pose.scale(-1F, -1F, 1F);
    }

    /** Runs the controllers and the model's custom animations (not on a re-render), draws the visible bones, then the layers. */
    @Override
    public void actuallyRender(PoseStack pose, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                               VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Bones are not eased back to their baked pose before the controllers run, unlike
        // GeckoLib, so a value set on a bone stays until something sets it again; the instance id
        // is the wearer's id alone, where GeckoLib also adds the stack's id.
        if (!isReRender) {
            long instanceId = currentEntity == null ? 0 : currentEntity.getId();
            AnimationState<T> state = new AnimationState<>();
            state.setData(DataTickets.ENTITY, currentEntity);
            for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers()) {
                controller.process(state);
            }
            geoModel.setCustomAnimations(animatable, instanceId, state);
        }
        for (GeoBone bone : model.topLevelBones()) renderRecursively(pose, bone, buffer, packedLight, packedOverlay, colour);
        if (isReRender) return;
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(pose, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
    }

    @Override
    public void postRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                           boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {}

    public void renderFinal(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                            float partialTick, int packedLight, int packedOverlay, int colour) {}

    /** Forgets the piece, wearer and buffers of the pass that ended. */
    public void doPostRenderCleanup() {
        animatable = null;
        currentEntity = null;
        currentStack = null;
        currentSlot = null;
        baseModel = null;
        bufferSource = null;
    }

    /** A hidden bone is skipped with its children; each box is drawn with the bone's offset, rotation and scale about its pivot. */
    protected void renderRecursively(PoseStack pose, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, int colour) {
        if (bone.isHidden()) return;
        pose.pushPose();
        pose.translate((bone.getPivotX() + bone.getPosX()) / 16F, (bone.getPivotY() + bone.getPosY()) / 16F, (bone.getPivotZ() + bone.getPosZ()) / 16F);
        pose.mulPose(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
        pose.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        pose.translate(-bone.getPivotX() / 16F, -bone.getPivotY() / 16F, -bone.getPivotZ() / 16F);
        for (ModelPart.Cube c : bone.getCubes()) {
            buffer.addCube(pose.last().pose(), c.minX() / 16F, c.minY() / 16F, c.minZ() / 16F, c.maxX() / 16F, c.maxY() / 16F, c.maxZ() / 16F,
                    packedLight, packedOverlay, colour);
        }
        for (GeoBone child : bone.getChildBones()) renderRecursively(pose, child, buffer, packedLight, packedOverlay, colour);
        pose.popPose();
    }

    /**
     * Copies a model part's pose onto a bone: the (-1, -1, 1) flip between the spaces turns the x and y rotations round,
     * and the bone's position is the part's distance from where the bone's pivot sits in model space.
     */
    private static void match(ModelPart part, GeoBone bone) {
        if (bone == null) return;
        bone.setRotX(-part.xRot);
        bone.setRotY(-part.yRot);
        bone.setRotZ(part.zRot);
        bone.setPosX(-part.x - bone.getPivotX());
        bone.setPosY(24F - part.y - bone.getPivotY());
        bone.setPosZ(part.z - bone.getPivotZ());
    }

    private static void hide(GeoBone bone, boolean hidden) {
        if (bone != null) bone.setHidden(hidden);
    }
}
