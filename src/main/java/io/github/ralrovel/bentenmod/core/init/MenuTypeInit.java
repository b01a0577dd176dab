/*
 * Registers the Omnitrix Crafter's menu type as bentenmod:omnitrix_crafter, and leaves building
 * the MenuType itself to Services.PLATFORM, so each loader can do it its own way. The field is
 * filled only when the class initializes, so init() must run before the loader registers menus.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterMenu;
import io.github.ralrovel.bentenmod.platform.Services;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

public final class MenuTypeInit {
    private MenuTypeInit() {}

    public static final RegistrationProvider<MenuType<?>> MENUS =
            RegistrationProvider.get(Registries.MENU, "bentenmod");

    // The client builds the menu through the (id, inventory) constructor.
    public static final RegistryObject<MenuType<OmnitrixCrafterMenu>> OmnitrixCrafterMenuType =
            MENUS.register("omnitrix_crafter", () -> Services.PLATFORM.createMenuType(OmnitrixCrafterMenu::new));

    /**
     * Loading the class queues the menu registration. Later calls do nothing more.
     */
    public static void init() {
        // Force static class initialization.
    }
}
