// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        if (Minecraft.getInstance().getResourceManager().getResource(location).isEmpty()) {
            throw new IllegalStateException("Unable to find model file: " + location);
        }
        return new BakedGeoModel(List.of());
    }

    public JsonElement getAnimation(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        return ANIMATIONS.computeIfAbsent(location, GeoModel::readAnimations).get(name);
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(this, state);
        }
    }

    private static JsonObject readAnimations(ResourceLocation location) {
        Resource resource = Minecraft.getInstance().getResourceManager().getResource(location)
                .orElseThrow(() -> new IllegalStateException("Unable to find animation file: " + location));
        try (Reader reader = resource.openAsReader()) {
            JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
            return animations == null ? new JsonObject() : animations;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
