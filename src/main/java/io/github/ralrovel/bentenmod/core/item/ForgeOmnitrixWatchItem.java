/*
 * Adds GeckoLib animation to the omnitrix watch item on Forge. The constructor registers the item
 * as a synced animatable, registerControllers hands controller setup to OmnitrixWatchAnimations,
 * and the instance cache holds the animation state GeckoLib tracks for this item. initializeClient
 * gives Forge a client extension whose renderer is created on first request and reused afterwards.
 */
package io.github.ralrovel.bentenmod.core.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class ForgeOmnitrixWatchItem extends OmnitrixWatchItem implements GeoItem {
    /**
     * Field initializers run before the constructor body, so the cache already exists when
     * registerSyncedAnimatable is called.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ForgeOmnitrixWatchItem(Item.Properties properties) {
        super(properties);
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
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<ForgeOmnitrixWatchItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Defers building the renderer and model until rendering first asks for it; later
                // calls return that same instance.
                if (this.renderer == null) {
                    this.renderer = new GeoItemRenderer<>(new OmnitrixWatchModel<>());
                }

                return this.renderer;
            }
        });
    }
}
