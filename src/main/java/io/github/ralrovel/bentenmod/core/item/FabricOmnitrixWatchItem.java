/*
 * Connects the Omnitrix watch item to GeckoLib. The constructor registers the item for synced
 * animation, and OmnitrixWatchAnimations supplies its controllers. Per-instance animation state is
 * held in a single cache that is created with the item. Rendering reaches GeckoLib through the
 * supplier from GeoItem.makeRenderer, which getRenderProvider returns. That supplier exposes the
 * RenderProvider built in createRenderer.
 */
package io.github.ralrovel.bentenmod.core.item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Fabric GeckoLib item for the Omnitrix watch, with a lazily created renderer. */
public final class FabricOmnitrixWatchItem extends OmnitrixWatchItem implements GeoItem {

    /**
     * The cache is built in a field initializer, which runs before the constructor body. It
     * therefore exists before registerSyncedAnimatable is called, and getAnimatableInstanceCache
     * only hands back this one object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);

    public FabricOmnitrixWatchItem(class_1792.class_1793 properties) {
        super(properties);
        // Called once per item object, after super and the field initializers have run, so the
        // cache and render supplier are already set.
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        OmnitrixWatchAnimations.register(this, controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // The renderer starts null and is filled on the first getCustomRenderer call, so no
            // renderer or OmnitrixWatchModel is built until one is asked for.
            private GeoItemRenderer<FabricOmnitrixWatchItem> renderer;

            @Override
            public class_756 getCustomRenderer() {
                // The null test makes later calls reuse the first renderer instead of building a
                // new model each time.
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new OmnitrixWatchModel<>());
                }
                return renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }
}
