// Stand-in for GeckoLib 4 (not the real library): names an animatable's geo, texture and animation files; bakes geo JSON.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T> {
    /** Baked once per file and shared by every model and renderer using it. */
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new HashMap<>();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /** Called each render after the controllers, to pose bones by code. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {}

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Each file is baked when first asked for and kept for the rest of the run, never again on
        // a resource reload; GeckoLib bakes every geo file when resources load.
        current = BAKED.computeIfAbsent(location, GeoModel::bake);
        return current;
    }

    /** A bone of the model last baked or fetched. */
    public Optional<GeoBone> getBone(String name) { return current == null ? Optional.empty() : current.getBone(name); }

    /** Reads assets/<ns>/<path>: bones (parents listed first) with pivot, rotation in degrees and cubes; x is mirrored. */
    private static BakedGeoModel bake(ResourceLocation location) {
        JsonObject geometry;
        try (Reader reader = Minecraft.getInstance().getResourceManager().getResourceOrThrow(location).openAsReader()) {
            geometry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, GeoBone> bones = new HashMap<>();
        List<GeoBone> roots = new ArrayList<>();
        for (JsonElement element : geometry.getAsJsonArray("bones")) {
            JsonObject json = element.getAsJsonObject();
            GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
            float[] pivot = vector(json, "pivot"), rotation = vector(json, "rotation");
            GeoBone bone = new GeoBone(parent, json.get("name").getAsString(), -pivot[0], pivot[1], pivot[2]);
            bone.setRotX((float) Math.toRadians(rotation[0]));
            bone.setRotY((float) -Math.toRadians(rotation[1]));
            bone.setRotZ((float) -Math.toRadians(rotation[2]));
            if (json.has("cubes")) {
                for (JsonElement c : json.getAsJsonArray("cubes")) {
                    JsonObject cube = c.getAsJsonObject();
                    float[] from = vector(cube, "origin"), size = vector(cube, "size");
                    float grow = cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0F;
                    // Only each cube's origin, size and inflate are read, giving a plain box;
                    // GeckoLib also bakes a cube's own pivot, rotation and UV faces.
                    bone.getCubes().add(new ModelPart.Cube(-from[0] - size[0] - grow, from[1] - grow, from[2] - grow,
                            -from[0] + grow, from[1] + size[1] + grow, from[2] + size[2] + grow));
                }
            }
            bones.put(bone.getName(), bone);
            (parent == null ? roots : parent.getChildBones()).add(bone);
        }
        return new BakedGeoModel(roots);
    }

    private static float[] vector(JsonObject json, String key) {
        if (!json.has(key)) return new float[3];
        var array = json.getAsJsonArray(key);
        return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
