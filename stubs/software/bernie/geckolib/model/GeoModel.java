// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    /**
     * Filled on first request for each location and never cleared, so a resource reload does not
     * rebake, where GeckoLib rebuilds its cache on reload.
     */
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeoModel::bake);
    }

    public JsonElement getAnimation(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        return ANIMATIONS.computeIfAbsent(location, GeoModel::readAnimations).get(name);
    }

    /**
     * Only runs each controller's state check; no animation is applied to the bones, unlike
     * GeckoLib.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(this, state);
        }
    }

    /** Bones keep the file's pivots (pixels) and rotations (turned into radians); vertices are in blocks. */
    private static BakedGeoModel bake(ResourceLocation location) {
        JsonObject geometry = read(location, "model").getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        Map<GeoBone, String> parents = new HashMap<>();
        for (JsonElement element : geometry.getAsJsonArray("bones")) {
            JsonObject json = element.getAsJsonObject();
            float[] pivot = floats(json, "pivot");
            float[] rotation = floats(json, "rotation");
            GeoBone bone = new GeoBone(json.get("name").getAsString(), pivot[0], pivot[1], pivot[2],
                    (float) Math.toRadians(rotation[0]), (float) Math.toRadians(rotation[1]), (float) Math.toRadians(rotation[2]));
            if (json.has("cubes")) {
                json.getAsJsonArray("cubes").forEach(cube -> bone.getCubes().add(cube(cube.getAsJsonObject())));
            }
            if (json.has("parent")) {
                parents.put(bone, json.get("parent").getAsString());
            }
            bones.put(bone.getName(), bone);
        }
        List<GeoBone> topLevel = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            GeoBone parent = bones.get(parents.get(bone));
            (parent == null ? topLevel : parent.getChildBones()).add(bone);
        }
        return new BakedGeoModel(topLevel);
    }

    /** The six faces of the box from origin to origin + size, each a loop of four corners. */
    private static GeoCube cube(JsonObject json) {
        // Only corner positions are built: the cube's uv, inflate and own rotation are not read,
        // so the quads have no texture coordinates or normals, unlike GeckoLib's.
        float[] origin = floats(json, "origin");
        float[] size = floats(json, "size");
        int[] loop = {0, 1, 3, 2};
        GeoQuad[] quads = new GeoQuad[6];
        for (int axis = 0; axis < 3; axis++) {
            for (int side = 0; side < 2; side++) {
                GeoVertex[] vertices = new GeoVertex[4];
                for (int i = 0; i < 4; i++) {
                    float[] corner = new float[3];
                    corner[axis] = side;
                    corner[(axis + 1) % 3] = loop[i] & 1;
                    corner[(axis + 2) % 3] = loop[i] >> 1;
                    vertices[i] = new GeoVertex(new Vector3f((origin[0] + corner[0] * size[0]) / 16,
                            (origin[1] + corner[1] * size[1]) / 16, (origin[2] + corner[2] * size[2]) / 16));
                }
                quads[axis * 2 + side] = new GeoQuad(vertices);
            }
        }
        return new GeoCube(quads);
    }

    private static float[] floats(JsonObject json, String name) {
        float[] values = new float[3];
        JsonArray array = json.getAsJsonArray(name);
        for (int i = 0; array != null && i < 3; i++) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private static JsonObject readAnimations(ResourceLocation location) {
        JsonObject animations = read(location, "animation").getAsJsonObject("animations");
        return animations == null ? new JsonObject() : animations;
    }

    private static JsonObject read(ResourceLocation location, String kind) {
        Resource resource = Minecraft.getInstance().getResourceManager().getResource(location)
                .orElseThrow(() -> new IllegalStateException("Unable to find " + kind + " file: " + location));
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
