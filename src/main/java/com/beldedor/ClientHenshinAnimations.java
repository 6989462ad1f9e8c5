/*
 * Drives client-side henshin and mode-change animations for each entity, using wall-clock
 * milliseconds since begin. begin records a start time keyed by entity id. The render-time queries
 * then derive timing windows from the elapsed time. apply poses the player model from keyframed
 * bone rotations read from JSON animation resources, which are loaded lazily and cached in
 * ANIMATIONS. apply is the only method that removes an ACTIVE entry, once 7 seconds have passed.
 */
package com.beldedor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class ClientHenshinAnimations {
    /**
     * formId is stored but none of the methods here read it.
     */
    private record State(long startMillis, String animation, int formId) {}
    /**
     * Keyed by entity id. A new begin for the same entity replaces its entry and restarts the
     * clock.
     */
    private static final Map<Integer, State> ACTIVE = new HashMap<>();
    /**
     * A load that fails is cached as null, so a missing or broken resource is not read again.
     */
    private static final Map<String, JsonObject> ANIMATIONS = new HashMap<>();
    private ClientHenshinAnimations() {}

    public static void begin(HenshinPacket packet) {
        ACTIVE.put(packet.playerId(), new State(
            System.currentTimeMillis(),
            packet.modeChange() ? "kuuga_mode_change" : "kuuga_henshin",
            packet.formId()));
    }

    /** Seconds of armour materialization for the active animation.
     * Returns -1 outside the materialization window or when no animation is active. */
    public static float armorMaterializationSeconds(int id) {
        var s = ACTIVE.get(id);
        if (s == null) return -1;
        // In the henshin, a value appears only from 3200 ms until 6600 ms, measured from 3400 ms
        // and clamped at zero. For example, 3300 ms gives 0 and 4400 ms gives 1.0. In the mode
        // change, time runs five times faster, so 500 ms gives 2.5, and the window closes at 950
        // ms.
        long elapsed = System.currentTimeMillis() - s.startMillis;
        if (s.animation.equals("kuuga_henshin")) {
            if (elapsed < 3200 || elapsed >= 6600) return -1;
            return Math.max(0, (elapsed - 3400) / 1000f);
        }
        if (elapsed >= 950) return -1;
        return Math.max(0, elapsed / 1000f * 5f);
    }

    public static boolean skinShouldRemainVisible(AbstractClientPlayer player) {
        var state = ACTIVE.get(player.getId());
        if (state == null || !state.animation.equals("kuuga_henshin")) return false;
        // Only the henshin keeps the skin visible, for its first 6.5 seconds. A mode change always
        // returns false.
        return System.currentTimeMillis() - state.startMillis < 6500;
    }

    /** The Arcle is drawn only during the first 6.5 seconds of the henshin animation. */
    public static boolean shouldRenderArcle(AbstractClientPlayer player) {
        var state = ACTIVE.get(player.getId());
        if (state == null || !state.animation.equals("kuuga_henshin")) return false;
        return System.currentTimeMillis() - state.startMillis < 6500;
    }

    public static void apply(AbstractClientPlayer player, PlayerModel<?> model) {
        var state = ACTIVE.get(player.getId());
        if (state == null) return;
        float seconds = (System.currentTimeMillis() - state.startMillis) / 1000f;
        // The henshin poses the model for 6.25 seconds and the mode change for 0.25 seconds.
        // Entries still live until 7 seconds so the other timing queries keep their state.
        float visibleLength = state.animation.equals("kuuga_henshin") ? 6.25f : 0.25f;
        if (seconds >= 7f) {
            ACTIVE.remove(player.getId());
            return;
        }
        // Past the posed part of the animation the model keeps its normal pose.
        if (seconds >= visibleLength) return;
        var animation = load(state.animation);
        if (animation == null || !animation.has("bones")) return;
        var bones = animation.getAsJsonObject("bones");
        applyBone(bones, "head", model.head, seconds);
        applyBone(bones, "body", model.body, seconds);
        applyBone(bones, "right_arm", model.rightArm, seconds);
        applyBone(bones, "left_arm", model.leftArm, seconds);
        applyBone(bones, "right_leg", model.rightLeg, seconds);
        applyBone(bones, "left_leg", model.leftLeg, seconds);
        // The overlay parts (hat, jacket, sleeves, pants) copy the posed base parts so the outer
        // skin layer moves with them.
        model.hat.copyFrom(model.head);
        model.jacket.copyFrom(model.body);
        model.rightSleeve.copyFrom(model.rightArm);
        model.leftSleeve.copyFrom(model.leftArm);
        model.rightPants.copyFrom(model.rightLeg);
        model.leftPants.copyFrom(model.leftLeg);
    }

    private static JsonObject load(String name) {
        // containsKey is checked instead of a null result, so a cached failure returns null
        // without reloading.
        if (ANIMATIONS.containsKey(name)) return ANIMATIONS.get(name);
        var filename = name.equals("kuuga_henshin") ? "kuuga_henshin.json" : "kuuga_mode_change.animation.json";
        var location = ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "player_animation/" + filename);
        try (Reader reader = Minecraft.getInstance().getResourceManager()
                .getResourceOrThrow(location).openAsReader()) {
            var root = JsonParser.parseReader(reader).getAsJsonObject();
            // The expected JSON shape is root.animations.<name>.bones.<bone>.rotation. A missing
            // object along this path throws and is cached as null.
            var animation = root.getAsJsonObject("animations").getAsJsonObject(name);
            ANIMATIONS.put(name, animation);
            return animation;
        } catch (Exception e) {
            ANIMATIONS.put(name, null);
            return null;
        }
    }

    private static void applyBone(JsonObject bones, String name, ModelPart part, float time) {
        if (!bones.has(name)) return;
        var bone = bones.getAsJsonObject(name);
        if (!bone.has("rotation")) return;
        var value = sample(bone.get("rotation"), time);
        if (value == null) return;
        // Keyframe rotations are in degrees. ModelPart angles are in radians.
        part.xRot = value[0] * Mth.DEG_TO_RAD;
        part.yRot = value[1] * Mth.DEG_TO_RAD;
        part.zRot = value[2] * Mth.DEG_TO_RAD;
    }

    /**
     * A rotation is either one constant [x, y, z] array or an object that maps time keys in
     * seconds to arrays, or to objects holding a "vector" array. The nearest keys at or before and
     * at or after the time are blended linearly. With keys 0 → [0,0,0] and 1 → [90,0,0], time 0.25
     * gives [22.5,0,0]. Before the first key the first value is used, after the last key the last
     * one, and an exact key returns its own value.
     */
    private static float[] sample(JsonElement element, float time) {
        if (!element.isJsonObject()) {
            return element.isJsonArray() ? array(element) : null;
        }
        var keys = element.getAsJsonObject();
        float previousTime = -1, nextTime = Float.MAX_VALUE;
        float[] previous = null, next = null;
        for (var entry : keys.entrySet()) {
            float keyTime;
            // Keys that are not numbers, such as metadata entries, are skipped.
            try { keyTime = Float.parseFloat(entry.getKey()); } catch (NumberFormatException ignored) { continue; }
            var raw = entry.getValue();
            if (raw.isJsonObject() && raw.getAsJsonObject().has("vector")) raw = raw.getAsJsonObject().get("vector");
            var value = array(raw);
            if (value == null) continue;
            if (keyTime <= time && keyTime > previousTime) { previousTime = keyTime; previous = value; }
            if (keyTime >= time && keyTime < nextTime) { nextTime = keyTime; next = value; }
        }
        if (previous == null) return next;
        if (next == null || nextTime <= previousTime) return previous;
        float amount = Mth.clamp((time - previousTime) / (nextTime - previousTime), 0, 1);
        return new float[]{Mth.lerp(amount, previous[0], next[0]), Mth.lerp(amount, previous[1], next[1]), Mth.lerp(amount, previous[2], next[2])};
    }

    private static float[] array(JsonElement element) {
        // At least three numeric elements are needed. Extra elements are ignored, and any
        // non-numeric element gives null.
        if (!element.isJsonArray() || element.getAsJsonArray().size() < 3) return null;
        try {
            return new float[]{element.getAsJsonArray().get(0).getAsFloat(),
                element.getAsJsonArray().get(1).getAsFloat(),
                element.getAsJsonArray().get(2).getAsFloat()};
        } catch (Exception ignored) { return null; }
    }
}
