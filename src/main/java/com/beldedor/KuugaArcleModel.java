/*
 * Assembles a fixed decorative mesh of 79 textured boxes and bakes it into one renderable
 * ModelPart tree. create() builds a MeshDefinition, adds every box as a separately named child of
 * the root PartDefinition, then wraps the mesh in a LayerDefinition with a 32 by 32 texture size
 * and bakes it. Boxes that need rotation are built around their own centre and positioned by a
 * PartPose pivot, while unrotated boxes carry their position in the box origin and use a zero
 * pose. Most boxes have a twin mirrored across x = 0 or are centred on it, so the shape is
 * left-right symmetric. No state is kept between calls.
 */
package com.beldedor;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Builds the baked Arcle model from a flat list of cubes on a 32×32 texture.
 */
public final class KuugaArcleModel {

    /**
     * Blocks instantiation; the class has no fields and create() is used statically.
     */
    private KuugaArcleModel() {}

    /**
     * Rebuilds the whole definition on every call and bakes a fresh ModelPart, so no two returned
     * trees share parts. Each child name from cube0 to cube78 is distinct; reusing a name would
     * replace the earlier box instead of adding one, so a new box needs a new name.
     */
    public static ModelPart create() {
        MeshDefinition mesh = new MeshDefinition();
        // Because every box hangs from this root, each PartPose below is measured in the root's
        // own space and no box inherits another's rotation.
        PartDefinition root = mesh.getRoot();

        // All child parts are attached directly to root.
        root.addOrReplaceChild("cube0", CubeListBuilder.create().texOffs(0, 3).addBox(-4.0f, 8.225f, 1.0f, 8f, 2f, 1f, new CubeDeformation(0.125f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // cube0 and cube1 are 8×2×1 strips on opposite z sides. A w×h×d box takes a 2(w+d) by
        // (d+h) UV area from its texOffs, here 18×3, so cube1 covers v 0 to 3 and cube0 v 3 to 6
        // without overlap. The 0.125 grow moves faces only: cube0 renders from x −4.125 to 4.125
        // and y 8.1 to 10.35 while sampling the same texels.
        root.addOrReplaceChild("cube1", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0f, 8.225f, -2.0f, 8f, 2f, 1f, new CubeDeformation(0.125f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // cube2 and cube11 are 4-wide strips centred on x = 0, set 0.25 further out in z with a
        // larger 0.275 grow, which puts cube2's outer face at z −2.525 against cube1's −2.125.
        // Their 10×3 UV areas stack at v 6 to 9 and 9 to 12.
        root.addOrReplaceChild("cube2", CubeListBuilder.create().texOffs(0, 9).addBox(-2.0f, 8.225f, -2.25f, 4f, 2f, 1f, new CubeDeformation(0.275f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // Rotated boxes span −0.5 to 0.5 around their pivot, so the offset is both position and
        // rotation centre. cube3 and cube4 sit 0.43936 above and below y 9.225, the centre height
        // of the strips, and turn ∓0.61087 rad (about 35°) about z; cube8 and cube10 repeat them
        // at x +2.12765 with the signs swapped.
        root.addOrReplaceChild("cube3", CubeListBuilder.create().texOffs(25, 17).addBox(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, new CubeDeformation(0.09f)), PartPose.offsetAndRotation(-2.12765f, 8.78564f, -1.925f, 0f, 0f, -0.61087f));
        root.addOrReplaceChild("cube4", CubeListBuilder.create().texOffs(15, 25).addBox(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, new CubeDeformation(0.09f)), PartPose.offsetAndRotation(-2.12765f, 9.66436f, -1.925f, 0f, 0f, 0.61087f));
        // With a zero pose the position lives in the box origin: x −3.15936 to −2.05936, the
        // mirror of cube9. The −0.209 grow shrinks each 1-unit side to 0.582 without changing its
        // UV.
        root.addOrReplaceChild("cube5", CubeListBuilder.create().texOffs(22, 24).addBox(-3.15936f, 8.72053f, -2.725f, 1.1f, 1f, 1f, new CubeDeformation(-0.209f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // The box runs from −0.55 to 1.6 about the pivot, so the pivot is near one end and the
        // −0.04363 rad (about 2.5°) yaw swings the far end most; cube7 flips both the range and
        // the angle.
        root.addOrReplaceChild("cube6", CubeListBuilder.create().texOffs(16, 12).addBox(-0.55f, -0.5f, -0.5f, 2.15f, 1.05f, 1f, new CubeDeformation(-0.209f)), PartPose.offsetAndRotation(-2.63436f, 9.22053f, -2.3f, 0f, -0.04363f, 0f));
        root.addOrReplaceChild("cube7", CubeListBuilder.create().texOffs(12, 16).addBox(-1.6f, -0.5f, -0.5f, 2.15f, 1.05f, 1f, new CubeDeformation(-0.209f)), PartPose.offsetAndRotation(2.63436f, 9.22053f, -2.3f, 0f, 0.04363f, 0f));
        root.addOrReplaceChild("cube8", CubeListBuilder.create().texOffs(8, 24).addBox(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, new CubeDeformation(0.09f)), PartPose.offsetAndRotation(2.12765f, 8.78564f, -1.925f, 0f, 0f, 0.61087f));
        root.addOrReplaceChild("cube9", CubeListBuilder.create().texOffs(24, 10).addBox(2.05936f, 8.72053f, -2.725f, 1.1f, 1f, 1f, new CubeDeformation(-0.209f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube10", CubeListBuilder.create().texOffs(12, 24).addBox(-0.5f, -0.5f, -0.5f, 1f, 1f, 1f, new CubeDeformation(0.09f)), PartPose.offsetAndRotation(2.12765f, 9.66436f, -1.925f, 0f, 0f, -0.61087f));
        root.addOrReplaceChild("cube11", CubeListBuilder.create().texOffs(0, 6).addBox(-2.0f, 8.225f, 1.25f, 4f, 2f, 1f, new CubeDeformation(0.275f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // cube12 to cube15 form a row at x −1.55, −2.1, −2.675 and −3.65, each yawed −0.08727 rad
        // (about 5°); cube32 to cube35 repeat it in reverse order at positive x with +5°.
        root.addOrReplaceChild("cube12", CubeListBuilder.create().texOffs(26, 14).addBox(-0.625f, -0.5f, -0.5f, 1.15f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(-1.55f, 9.25000f, -2.4f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube13", CubeListBuilder.create().texOffs(4, 22).addBox(-0.575f, -0.5f, -0.5f, 1.1f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(-2.1f, 9.25000f, -2.4f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube14", CubeListBuilder.create().texOffs(8, 20).addBox(-0.625f, -0.5f, -0.5f, 1.1f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(-2.675f, 9.25000f, -2.4f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube15", CubeListBuilder.create().texOffs(16, 8).addBox(-0.625f, -0.5f, -0.5f, 2.1f, 1f, 1f, new CubeDeformation(-0.226f)), PartPose.offsetAndRotation(-3.650f, 9.25000f, -2f, 0f, -0.08727f, 0f));
        // cube16 to cube22 are balanced about y 9.3: cube16 and cube29 at 8.8 and 9.8, cube18 and
        // cube20 at 8.75315 and 9.84685, cube19 and cube22 at 8.53614 and 10.06386. A −0.401 grow
        // takes about 0.8 off each side, so cube16's 2.175 width renders near 1.37 and its 1-unit
        // sides near 0.2.
        root.addOrReplaceChild("cube16", CubeListBuilder.create().texOffs(0, 16).addBox(-1.125f, -0.5f, -0.5f, 2.175f, 1f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-3.40162f, 8.8f, -2.13704f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube17", CubeListBuilder.create().texOffs(4, 20).addBox(0.05000f, -0.5f, -0.625f, 1f, 1f, 1.125f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-3.40162f, 8.8f, -2.33704f, 0f, -0.08727f, 0f));
        // cube18 turns −0.7854 rad (−45°) about z with small x and y tilts; cube20 negates the x
        // and z angles, so the pair fans out symmetrically about the cluster's centre height.
        root.addOrReplaceChild("cube18", CubeListBuilder.create().texOffs(0, 20).addBox(-0.5f, -0.75f, -0.5f, 1f, 1.25f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-2.76443f, 8.75315f, -2.52715f, 0.12217f, -0.03491f, -0.7854f));
        // A −1.56524 rad z turn, just short of a quarter turn, lays the 1.7-tall box nearly along
        // x; its y range −1.2 to 0.5 puts the pivot near one end, and cube22 uses −0.5 to 1.2 for
        // the opposite side.
        root.addOrReplaceChild("cube19", CubeListBuilder.create().texOffs(19, 19).addBox(-0.5f, -1.2f, -0.5f, 1.075f, 1.7f, 1f, new CubeDeformation(-0.4f)), PartPose.offsetAndRotation(-2.49156f, 8.53614f, -2.57109f, 0.11124f, 0.06148f, -1.56524f));
        root.addOrReplaceChild("cube20", CubeListBuilder.create().texOffs(18, 10).addBox(-0.5f, -0.5f, -0.5f, 1f, 1.25f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-2.76443f, 9.84685f, -2.52715f, -0.12217f, -0.03491f, 0.7854f));
        root.addOrReplaceChild("cube21", CubeListBuilder.create().texOffs(12, 18).addBox(0.05000f, -0.5f, -0.625f, 1f, 1f, 1.125f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-3.40162f, 9.8f, -2.33704f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube22", CubeListBuilder.create().texOffs(15, 19).addBox(-0.5f, -0.5f, -0.5f, 1.075f, 1.7f, 1f, new CubeDeformation(-0.4f)), PartPose.offsetAndRotation(-2.49156f, 10.06386f, -2.57109f, -0.11124f, 0.06148f, 1.56524f));
        // cube23 to cube31 mirror the left cluster: offset x is negated and the y and z angles
        // change sign while the x angle is kept, so cube20's (−0.12217, −0.03491, 0.7854) becomes
        // (−0.12217, 0.03491, −0.7854).
        root.addOrReplaceChild("cube23", CubeListBuilder.create().texOffs(17, 17).addBox(-0.5f, -0.5f, -0.5f, 1f, 1.25f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(2.76443f, 9.84685f, -2.52715f, -0.12217f, 0.03491f, -0.7854f));
        root.addOrReplaceChild("cube24", CubeListBuilder.create().texOffs(0, 18).addBox(-1.05000f, -0.5f, -0.625f, 1f, 1f, 1.125f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(3.40162f, 9.8f, -2.33704f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube25", CubeListBuilder.create().texOffs(18, 0).addBox(-0.575f, -0.5f, -0.5f, 1.075f, 1.7f, 1f, new CubeDeformation(-0.4f)), PartPose.offsetAndRotation(2.49156f, 10.06386f, -2.57109f, -0.11124f, -0.06148f, -1.56524f));
        root.addOrReplaceChild("cube26", CubeListBuilder.create().texOffs(4, 18).addBox(-0.575f, -1.2f, -0.5f, 1.075f, 1.7f, 1f, new CubeDeformation(-0.4f)), PartPose.offsetAndRotation(2.49156f, 8.53614f, -2.57109f, 0.11124f, -0.06148f, 1.56524f));
        root.addOrReplaceChild("cube27", CubeListBuilder.create().texOffs(18, 4).addBox(-0.5f, -0.75f, -0.5f, 1f, 1.25f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(2.76443f, 8.75315f, -2.52715f, 0.12217f, 0.03491f, 0.7854f));
        root.addOrReplaceChild("cube28", CubeListBuilder.create().texOffs(8, 18).addBox(-1.05000f, -0.5f, -0.625f, 1f, 1f, 1.125f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(3.40162f, 8.8f, -2.33704f, 0.f, 0.08727f, 0.f));
        root.addOrReplaceChild("cube29", CubeListBuilder.create().texOffs(14, 6).addBox(-1.125f, -0.5f, -0.5f, 2.175f, 1f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(-3.40162f, 9.8f, -2.13704f, 0f, -0.08727f, 0f));
        root.addOrReplaceChild("cube30", CubeListBuilder.create().texOffs(12, 10).addBox(-1.050f, -0.5f, -0.5f, 2.175f, 1f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(3.40162f, 9.8f, -2.13704f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube31", CubeListBuilder.create().texOffs(6, 14).addBox(-1.05000f, -0.5f, -0.5f, 2.175f, 1f, 1f, new CubeDeformation(-0.401f)), PartPose.offsetAndRotation(3.40162f, 8.8f, -2.13704f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube32", CubeListBuilder.create().texOffs(6, 16).addBox(-1.475f, -0.5f, -0.5f, 2.1f, 1f, 1f, new CubeDeformation(-0.226f)), PartPose.offsetAndRotation(3.65f, 9.25000f, -2f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube33", CubeListBuilder.create().texOffs(20, 6).addBox(-0.475f, -0.5f, -0.5f, 1.1f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(2.675f, 9.25000f, -2.4f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube34", CubeListBuilder.create().texOffs(19, 21).addBox(-0.525f, -0.5f, -0.5f, 1.1f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(2.1f, 9.25000f, -2.4f, 0f, 0.08727f, 0f));
        root.addOrReplaceChild("cube35", CubeListBuilder.create().texOffs(0, 22).addBox(-0.525f, -0.5f, -0.5f, 1.15f, 1f, 1f, new CubeDeformation(-0.251f)), PartPose.offsetAndRotation(1.55f, 9.25000f, -2.4f, 0f, 0.08727f, 0f));
        // cube36 to cube42 share pivot (0, 9.2875, −2.2825) and form radial arms. Each box spans
        // about −1.25 to 0.2 in y around the pivot, so an unturned arm points toward negative y
        // and the z rotation sets its direction. Arms at multiples of π/2 are 1.46 long and
        // diagonal ones 1.16. The common 0.01745 rad (1°) x tilt leans every tip the same way in
        // z.
        root.addOrReplaceChild("cube36", CubeListBuilder.create().texOffs(26, 12).addBox(-0.58000f, -1.25492f, -0.57084f, 1.16f, 1.46f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0.f, 9.28750f, -2.28250f, 0.01745f, 0f, 0f));
        // The arm toward positive y is its own box spanning about −0.2 to 1.25, tilted −1° about x
        // so its tip leans to the same z side as the upper arm's.
        root.addOrReplaceChild("cube37", CubeListBuilder.create().texOffs(15, 23).addBox(-0.58000f, -0.20508f, -0.57084f, 1.16f, 1.46f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0.f, 9.28750f, -2.28250f, -0.01745f, 0f, 0f));
        // The diagonal angles 0.7854, 2.35619, −2.35619 and −0.7854 rad are 45°, 135°, −135° and
        // −45°; with 0, ±π/2 and the lower arm this gives eight directions.
        root.addOrReplaceChild("cube38", CubeListBuilder.create().texOffs(4, 24).addBox(-0.58270f, -1.25602f, -0.56820f, 1.16f, 1.16f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.28250f, 0.01745f, 0f, 0.7854f));
        root.addOrReplaceChild("cube39", CubeListBuilder.create().texOffs(24, 0).addBox(-0.58270f, -1.26142f, -0.56811f, 1.16f, 1.16f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.28250f, 0.01745f, 0f, 2.35619f));
        root.addOrReplaceChild("cube40", CubeListBuilder.create().texOffs(24, 2).addBox(-0.58382f, -1.25874f, -0.57077f, 1.16f, 1.46f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.28250f, 0.01745f, 0f, 1.5708f));
        root.addOrReplaceChild("cube41", CubeListBuilder.create().texOffs(23, 15).addBox(-0.57730f, -1.26142f, -0.56811f, 1.16f, 1.16f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.28250f, 0.01745f, 0f, -2.35619f));
        root.addOrReplaceChild("cube42", CubeListBuilder.create().texOffs(19, 23).addBox(-0.57618f, -1.25874f, -0.57077f, 1.16f, 1.46f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.28250f, 0.01745f, 0f, -1.5708f));
        root.addOrReplaceChild("cube43", CubeListBuilder.create().texOffs(0, 24).addBox(-0.57730f, -1.2568f, -0.61319f, 1.16f, 1.16f, 1.16f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, -0.7854f));
        // cube44 to cube51 repeat the eight arms at a larger size (1.2368 and 1.5608) with the
        // pivot 0.045 further along positive z.
        root.addOrReplaceChild("cube44", CubeListBuilder.create().texOffs(8, 22).addBox(-0.618400f, -1.34653f, -0.56351f, 1.2368f, 1.5608f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, 0f));
        root.addOrReplaceChild("cube45", CubeListBuilder.create().texOffs(12, 22).addBox(-0.61548f, -1.34771f, -0.56066f, 1.2368f, 1.2368f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, -0.7854f));
        root.addOrReplaceChild("cube46", CubeListBuilder.create().texOffs(22, 18).addBox(-0.614270f, -1.35066f, -0.56344f, 1.2368f, 1.5608f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, -1.5708f));
        root.addOrReplaceChild("cube47", CubeListBuilder.create().texOffs(22, 20).addBox(-0.61548f, -1.35355f, -0.56056f, 1.2368f, 1.2368f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, -2.35619f));
        root.addOrReplaceChild("cube48", CubeListBuilder.create().texOffs(22, 22).addBox(-0.61840f, -0.21427f, -0.56351f, 1.2368f, 1.5608f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, -0.01745f, 0f, 0f));
        root.addOrReplaceChild("cube49", CubeListBuilder.create().texOffs(23, 5).addBox(-0.62132f, -1.35355f, -0.56056f, 1.2368f, 1.2368f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, 2.35619f));
        root.addOrReplaceChild("cube50", CubeListBuilder.create().texOffs(23, 7).addBox(-0.622530f, -1.35066f, -0.56344f, 1.2368f, 1.5608f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, 1.5708f));
        root.addOrReplaceChild("cube51", CubeListBuilder.create().texOffs(23, 13).addBox(-0.62132f, -1.34771f, -0.56066f, 1.2368f, 1.2368f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.23750f, 0.01745f, 0f, 0.7854f));
        // cube52 to cube54 add only the 0 and ±45° arms, shorter at about 1.06 to 1.09, with the
        // pivot 0.2 toward negative y and 0.1 further along z, so they cover the negative-y side
        // only.
        root.addOrReplaceChild("cube52", CubeListBuilder.create().texOffs(4, 12).addBox(-0.621320f, -1.34771f, -0.56066f, 1.2368f, 1.0868f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.08750f, -2.13750f, 0.01745f, 0f, 0.7854f));
        root.addOrReplaceChild("cube53", CubeListBuilder.create().texOffs(17, 2).addBox(-0.61840f, -1.34653f, -0.56351f, 1.2368f, 1.0608f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.08750f, -2.13750f, 0.01745f, 0f, 0f));
        root.addOrReplaceChild("cube54", CubeListBuilder.create().texOffs(17, 15).addBox(-0.61548f, -1.34771f, -0.56066f, 1.2368f, 1.0868f, 1.2368f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.08750f, -2.13750f, 0.01745f, 0f, -0.7854f));
        // cube55 to cube62 form a third ring of eight arms, sized 1.2679 and 1.60162, at pivot
        // depth −2.1425.
        root.addOrReplaceChild("cube55", CubeListBuilder.create().texOffs(12, 20).addBox(-0.638200f, -1.38898f, -0.62369f, 1.2679f, 1.60162f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, 1.5708f));
        root.addOrReplaceChild("cube56", CubeListBuilder.create().texOffs(20, 14).addBox(-0.63696f, -1.38595f, -0.62083f, 1.2679f, 1.2679f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, 0.7854f));
        root.addOrReplaceChild("cube57", CubeListBuilder.create().texOffs(20, 16).addBox(-0.633950f, -1.38473f, -0.62376f, 1.2679f, 1.60162f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, 0f));
        root.addOrReplaceChild("cube58", CubeListBuilder.create().texOffs(21, 1).addBox(-0.630950f, -1.38595f, -0.62083f, 1.2679f, 1.2679f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, -0.7854f));
        root.addOrReplaceChild("cube59", CubeListBuilder.create().texOffs(21, 3).addBox(-0.629700f, -1.38898f, -0.62369f, 1.2679f, 1.60162f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, -1.5708f));
        root.addOrReplaceChild("cube60", CubeListBuilder.create().texOffs(21, 9).addBox(-0.63095f, -1.39196f, -0.62072f, 1.2679f, 1.2679f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, -2.35619f));
        root.addOrReplaceChild("cube61", CubeListBuilder.create().texOffs(21, 11).addBox(-0.633950f, -0.21689f, -0.62376f, 1.2679f, 1.60162f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, -0.01745f, 0f, 0f));
        root.addOrReplaceChild("cube62", CubeListBuilder.create().texOffs(15, 21).addBox(-0.63696f, -1.39196f, -0.62072f, 1.2679f, 1.2679f, 1.2679f, new CubeDeformation(-0.1f)), PartPose.offsetAndRotation(0f, 9.28750f, -2.14250f, 0.01745f, 0f, 2.35619f));
        // cube63, cube67, cube70 and cube73 use zero poses and are centred on x = 0. cube63
        // centres at y 8.325 and cube70 at 10.175, and cube67 and cube73 at 8.45 and 10.05, each
        // pair balanced about y 9.25.
        root.addOrReplaceChild("cube63", CubeListBuilder.create().texOffs(12, 26).addBox(-0.75f, 7.82500f, -2.15000f, 1.5f, 1f, 1f, new CubeDeformation(0.201f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        // cube64, cube65, cube69 and cube71 sit at x ±1.44497 and y 8.48232 or 10.01768, again
        // balanced about 9.25, each turned 0.2618 rad (15°) about z, the sign flipping between
        // mirror partners and between top and bottom.
        root.addOrReplaceChild("cube64", CubeListBuilder.create().texOffs(26, 8).addBox(-0.5f, -0.525f, -0.5f, 1.025f, 1.025f, 1.05f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(-1.44497f, 8.48232f, -1.675f, 0f, 0f, 0.2618f));
        root.addOrReplaceChild("cube65", CubeListBuilder.create().texOffs(8, 26).addBox(-0.525f, -0.525f, -0.5f, 1.025f, 1.025f, 1.05f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(1.44497f, 8.48232f, -1.675f, 0f, 0f, -0.2618f));
        root.addOrReplaceChild("cube66", CubeListBuilder.create().texOffs(4, 26).addBox(-0.5f, -0.5f, -0.5f, 1.025f, 1f, 1f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(-1.19497f, 8.58232f, -1.825f, 0f, 0f, 0.2618f));
        root.addOrReplaceChild("cube67", CubeListBuilder.create().texOffs(26, 4).addBox(-0.5f, 7.95f, -2.3f, 1f, 1f, 1.075f, new CubeDeformation(0.201f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube68", CubeListBuilder.create().texOffs(26, 6).addBox(-0.525f, -0.5f, -0.5f, 1.025f, 1f, 1f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(1.19497f, 8.58232f, -1.825f, 0f, 0f, -0.2618f));
        root.addOrReplaceChild("cube69", CubeListBuilder.create().texOffs(19, 25).addBox(-0.525f, -0.5f, -0.5f, 1.025f, 1.025f, 1.05f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(1.44497f, 10.01768f, -1.675f, 0f, 0f, 0.2618f));
        root.addOrReplaceChild("cube70", CubeListBuilder.create().texOffs(25, 19).addBox(-0.75f, 9.67500f, -2.15000f, 1.5f, 1f, 1f, new CubeDeformation(0.201f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube71", CubeListBuilder.create().texOffs(25, 21).addBox(-0.5f, -0.5f, -0.5f, 1.025f, 1.025f, 1.05f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(-1.44497f, 10.01768f, -1.675f, 0f, 0f, -0.2618f));
        root.addOrReplaceChild("cube72", CubeListBuilder.create().texOffs(25, 23).addBox(-0.5f, -0.5f, -0.5f, 1.025f, 1f, 1f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(-1.19497f, 9.91768f, -1.8f, 0f, 0f, -0.2618f));
        root.addOrReplaceChild("cube73", CubeListBuilder.create().texOffs(25, 25).addBox(-0.5f, 9.55f, -2.275f, 1f, 1f, 1.075f, new CubeDeformation(0.201f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube74", CubeListBuilder.create().texOffs(0, 26).addBox(-0.525f, -0.5f, -0.5f, 1.025f, 1f, 1f, new CubeDeformation(0.175f)), PartPose.offsetAndRotation(1.19497f, 9.91768f, -1.8f, 0f, 0f, 0.2618f));
        // cube75 to cube78 close the ring at the x ends with two 1×2×2 blocks per side over z −1
        // to 1. The inner ones overlap the strip ends; the outer ones reach x ±4.5 plus a 0.15
        // grow, a full width of 9.3.
        root.addOrReplaceChild("cube75", CubeListBuilder.create().texOffs(12, 12).addBox(-4.25f, 8.225f, -1.0f, 1f, 2f, 2f, new CubeDeformation(0.275f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube76", CubeListBuilder.create().texOffs(0, 12).addBox(-4.5f, 8.225f, -1.0f, 1f, 2f, 2f, new CubeDeformation(0.15f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube77", CubeListBuilder.create().texOffs(8, 10).addBox(3.5f, 8.225f, -1.0f, 1f, 2f, 2f, new CubeDeformation(0.15f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));
        root.addOrReplaceChild("cube78", CubeListBuilder.create().texOffs(10, 6).addBox(3.25f, 8.225f, -1.0f, 1f, 2f, 2f, new CubeDeformation(0.275f)), PartPose.offsetAndRotation(0f, 0f, 0f, 0f, 0f, 0f));

        // texOffs values are divided by the 32×32 size to get UV coordinates, so every box's UV
        // footprint must stay within 32 pixels and the texture drawn with this part must match
        // that size. bakeRoot then turns the definition tree into the returned ModelPart.
        return LayerDefinition.create(mesh, 32, 32).bakeRoot();
    }
}
