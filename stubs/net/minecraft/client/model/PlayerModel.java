// Stand-in for Minecraft 1.21.1 client rendering (not the real game): the player model with its outer skin layer.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart jacket, rightSleeve, leftSleeve, rightPants, leftPants;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        jacket = root.getChild("jacket");
        rightSleeve = root.getChild("right_sleeve");
        leftSleeve = root.getChild("left_sleeve");
        rightPants = root.getChild("right_pants");
        leftPants = root.getChild("left_pants");
    }

    /** Slim arms are 3 pixels wide instead of 4. */
    public static MeshDefinition createMesh(CubeDeformation grow, boolean slim) {
        // The game's player mesh also has ear and cloak parts, which this stub leaves out.
        MeshDefinition mesh = HumanoidModel.createMesh(grow);
        PartDefinition root = mesh.getRoot();
        CubeDeformation outer = grow.extend(.25F);
        float w = slim ? 3F : 4F, armY = slim ? 2.5F : 2F;
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().addBox(1F - w, -2F, -2F, w, 12F, 4F, grow), PartPose.offset(-5F, armY, 0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().addBox(-1F, -2F, -2F, w, 12F, 4F, grow), PartPose.offset(5F, armY, 0F));
        root.addOrReplaceChild("right_sleeve", CubeListBuilder.create().addBox(1F - w, -2F, -2F, w, 12F, 4F, outer), PartPose.offset(-5F, armY, 0F));
        root.addOrReplaceChild("left_sleeve", CubeListBuilder.create().addBox(-1F, -2F, -2F, w, 12F, 4F, outer), PartPose.offset(5F, armY, 0F));
        root.addOrReplaceChild("jacket", CubeListBuilder.create().addBox(-4F, 0F, -2F, 8F, 12F, 4F, outer), PartPose.ZERO);
        root.addOrReplaceChild("right_pants", CubeListBuilder.create().addBox(-2F, 0F, -2F, 4F, 12F, 4F, outer), PartPose.offset(-1.9F, 12F, 0F));
        root.addOrReplaceChild("left_pants", CubeListBuilder.create().addBox(-2F, 0F, -2F, 4F, 12F, 4F, outer), PartPose.offset(1.9F, 12F, 0F));
        return mesh;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        jacket.copyFrom(body);
        rightSleeve.copyFrom(rightArm);
        leftSleeve.copyFrom(leftArm);
        rightPants.copyFrom(rightLeg);
        leftPants.copyFrom(leftLeg);
    }

    @Override
    protected List<ModelPart> parts() {
        return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg, jacket, rightSleeve, leftSleeve, rightPants, leftPants);
    }
}
