/*
 * Loads the mod through ExampleHost once, then checks that it has run. The mod's registry objects
 * must be the very instances held in the game registries, the alien and armour set listeners must
 * have filled their data, and common setup must already have placed the prisoner's spawn rule. The
 * creative tab must list exactly the mod's items, and the game tests must report no failures.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import example.ExampleHost;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.armorset.ArmorSets;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.core.itemgroup.BenTenModItemGroup;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    @Test
    void modLoadsContentDataSetupAndAttributes() {
        assertSame(ItemInit.OMNITRIX_WATCH.get(), BuiltInRegistries.ITEM.get(BenTenMod.getModIdAndName("omnitrix")));
        // assertSame checks identity, so a second instance under the same id would fail; the id is
        // in the message to show which item is missing.
        for (RegistryObject<?> entry : ItemInit.ITEMS.getEntries()) {
            assertSame(entry.get(), BuiltInRegistries.ITEM.get(entry.getId()), "item not registered: " + entry.getId());
        }
        assertSame(BlockInit.OMNITRIX_POD.get(), BuiltInRegistries.BLOCK.get(BenTenMod.getModIdAndName("omnitrix_pod")));
        assertSame(EntityTypesInit.CRAB_ENTITY.get(), BuiltInRegistries.ENTITY_TYPE.get(BenTenMod.getModIdAndName("crab")));

        // A non-empty map means each listener loaded at least one data file during the load.
        assertFalse(Aliens.DATA.all().isEmpty(), "alien listener did not run");
        assertFalse(ArmorSets.DATA.all().isEmpty(), "armour set listener did not run");

        // Common setup registered the prisoner's spawn rule, so a second registration is a duplicate.
        assertThrows(IllegalStateException.class, () -> SpawnPlacements.register(EntityTypesInit.NULL_VOID_PRISONER.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (t, l, r, p, rnd) -> true));
    }

    @Test
    void creativeTabListsEveryModItem() {
        CreativeModeTab tab = BenTenModItemGroup.BENTEN_TAB.get();
        assertSame(tab, BuiltInRegistries.CREATIVE_MODE_TAB.get(BenTenModItemGroup.BENTEN_TAB.getId()));
        // Compared as sets, so the tab's order and repeated stacks do not matter; every registered
        // item must appear and nothing else.
        Set<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).collect(Collectors.toSet());
        Set<Item> all = ItemInit.ITEMS.getEntries().stream().map(e -> (Item) e.get()).collect(Collectors.toSet());
        assertEquals(all, shown);
        assertSame(ItemInit.OMNITRIX.get(), tab.getIconItem().getItem());
    }

    @Test
    void gameTestsPass() {
        // Expects zero as the count returned by runGameTests, labelled as failures in the message.
        assertEquals(0, ExampleHost.runGameTests(), "game test failures");
    }
}
