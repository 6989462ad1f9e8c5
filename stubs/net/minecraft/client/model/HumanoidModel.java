// Stand-in for Minecraft 1.21.1 client rendering (not the real game): the six-part humanoid model and its walking pose.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final float DEG = (float) Math.PI / 180F;
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public static MeshDefinition createMesh(CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4F, -8F, -4F, 8F, 8F, 8F, grow), PartPose.ZERO);
        root.addOrReplaceChild("hat", CubeListBuilder.create().addBox(-4F, -8F, -4F, 8F, 8F, 8F, grow.extend(.5F)), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create().addBox(-4F, 0F, -2F, 8F, 12F, 4F, grow), PartPose.ZERO);
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().addBox(-3F, -2F, -2F, 4F, 12F, 4F, grow), PartPose.offset(-5F, 2F, 0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().addBox(-1F, -2F, -2F, 4F, 12F, 4F, grow), PartPose.offset(5F, 2F, 0F));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().addBox(-2F, 0F, -2F, 4F, 12F, 4F, grow), PartPose.offset(-1.9F, 12F, 0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().addBox(-2F, 0F, -2F, 4F, 12F, 4F, grow), PartPose.offset(1.9F, 12F, 0F));
        return mesh;
    }

    /** Legs swing opposite each other with the walk, arms opposite their legs, the head looks, crouching bends forward. */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (ModelPart part : List.of(head, body, rightArm, leftArm, rightLeg, leftLeg)) part.resetPose();
        // ageInTicks goes unused here, so arms never bob while idle, and there is no attack swing,
        // riding or held-item arm pose, all of which the game adds.
        float swing = (float) Math.cos(limbSwing * .6662F) * limbSwingAmount;
        head.setRotation(headPitch * DEG, netHeadYaw * DEG, 0F);
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
        rightLeg.xRot = swing * 1.4F;
        leftLeg.xRot = -swing * 1.4F;
        if (entity.isCrouching()) {
            body.xRot = .5F;
            rightArm.xRot += .4F;
            leftArm.xRot += .4F;
            head.y += 4.2F;
            body.y += 3.2F;
            rightArm.y += 3.2F;
            leftArm.y += 3.2F;
            rightLeg.y += .2F;
            leftLeg.y += .2F;
            rightLeg.z += 4F;
            leftLeg.z += 4F;
        }
        hat.copyFrom(head);
    }

    protected List<ModelPart> parts() { return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg); }

    /**
     * Young entities are drawn at full size here, while the game scales a baby's head and body.
     */
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : parts()) part.render(pose, buffer, packedLight, packedOverlay, color);
    }
}
