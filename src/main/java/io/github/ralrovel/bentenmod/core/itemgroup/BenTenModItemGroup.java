/*
 * Registers one creative-mode tab under the bentenmod namespace through the platform registration
 * provider. The tab lists every entry of ItemInit.ITEMS, shows the Omnitrix item as its icon and
 * takes its title from a translation key. Building the tab waits for the supplier handed to
 * register. init has an empty body, so calling it only makes the class load and run its static
 * fields.
 */
package io.github.ralrovel.bentenmod.core.itemgroup;

import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.platform.Services;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class BenTenModItemGroup {
  public static final RegistrationProvider<CreativeModeTab> TABS =
      RegistrationProvider.get(Registries.CREATIVE_MODE_TAB, "bentenmod");

  public static final RegistryObject<CreativeModeTab> BENTEN_TAB =
      TABS.register(
          "creativetab",
          () -> createCreativeTab(Services.PLATFORM.creativeTabBuilder())
      );

  private static CreativeModeTab createCreativeTab(CreativeModeTab.Builder builder) {
    return builder
        .displayItems(
            (itemDisplayParameters, output) ->
                ItemInit.ITEMS.getEntries().stream()
                    .map(RegistryObject::get)
                    .forEach(output::accept)
        )
        .icon(() -> new ItemStack(ItemInit.OMNITRIX.get()))
        .title(Component.translatable("creativetab.bentenmod"))
        .build();
  }

  public static void init() {
  }
}
