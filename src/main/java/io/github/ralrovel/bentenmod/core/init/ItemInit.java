/*
 * Declares the mod's items through an item registration provider for the "bentenmod" namespace.
 * BlockInit also adds block items to it. Most entries use the simple or armor helpers; the rest
 * pass their own supplier with a stack limit, durability or entity type. Each entry is a supplier,
 * so no item is built while this class loads, and init exists only to load it.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.core.item.MasterControlItem;
import io.github.ralrovel.bentenmod.core.item.ModSpawnEggItem;
import io.github.ralrovel.bentenmod.core.item.NullVoidProjectorItem;
import io.github.ralrovel.bentenmod.core.item.OmnitrixGuideItem;
import io.github.ralrovel.bentenmod.core.item.VilgaxBeaconItem;
import io.github.ralrovel.bentenmod.core.material.ModArmorMaterials;
import io.github.ralrovel.bentenmod.platform.Services;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * The mod's items. The creative tab lists every entry of ITEMS, block items included.
 */
public final class ItemInit {
    private ItemInit() {}

    /**
     * Shared with BlockInit.register, which adds a BlockItem here for each block.
     */
    public static final RegistrationProvider<Item> ITEMS =
            RegistrationProvider.get(Registries.ITEM, "bentenmod");

    // The platform builds the watch, so each loader can add its own renderer.
    public static final RegistryObject<Item> OMNITRIX_WATCH =
            ITEMS.register("omnitrix", Services.PLATFORM::createOmnitrixWatchItem);

    // Same registered watch, under the name the creative tab uses.
    public static final RegistryObject<Item> OMNITRIX = OMNITRIX_WATCH;

    /**
     * stacksTo(1) allows one guide per slot.
     */
    public static final RegistryObject<Item> OMNITRIX_GUIDE =
            ITEMS.register("omnitrix_guide", () -> new OmnitrixGuideItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> MASTER_CONTROL =
            ITEMS.register("master_control", () -> new MasterControlItem(new Item.Properties().stacksTo(1)));

    /**
     * A durability of 64 uses; a damageable item also stacks to one.
     */
    public static final RegistryObject<Item> NULL_VOID_PROJECTOR =
            ITEMS.register("null_void_projector",
                    () -> new NullVoidProjectorItem(new Item.Properties().durability(64)));

    public static final RegistryObject<Item> VILGAX_BEACON =
            ITEMS.register("vilgax_beacon", () -> new VilgaxBeaconItem(new Item.Properties()));

    /**
     * Plain materials with default properties.
     */
    public static final RegistryObject<Item> NULL_CRYSTAL = simple("null_crystal");
    public static final RegistryObject<Item> INFINITUM = simple("infinitum");
    public static final RegistryObject<Item> VILGAX_CORE = simple("vilgax_core");
    public static final RegistryObject<Item> KRAAB_CLAW = simple("kraab_claw");
    public static final RegistryObject<Item> RUBY = simple("ruby");

    /**
     * Each armour material gets four pieces, one per ArmorItem.Type; FOURARMS and LEGENDARY below
     * repeat this pattern.
     */
    public static final RegistryObject<Item> HEATBLAST_HELMET =
            armor("heatblast_helmet", ModArmorMaterials.HEATBLAST, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> HEATBLAST_CHESTPLATE =
            armor("heatblast_chestplate", ModArmorMaterials.HEATBLAST, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> HEATBLAST_LEGGINGS =
            armor("heatblast_leggings", ModArmorMaterials.HEATBLAST, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> HEATBLAST_BOOTS =
            armor("heatblast_boots", ModArmorMaterials.HEATBLAST, ArmorItem.Type.BOOTS);

    public static final RegistryObject<Item> FOURARMS_HELMET =
            armor("fourarms_helmet", ModArmorMaterials.FOURARMS, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> FOURARMS_CHESTPLATE =
            armor("fourarms_chestplate", ModArmorMaterials.FOURARMS, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> FOURARMS_LEGGINGS =
            armor("fourarms_leggings", ModArmorMaterials.FOURARMS, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> FOURARMS_BOOTS =
            armor("fourarms_boots", ModArmorMaterials.FOURARMS, ArmorItem.Type.BOOTS);

    // The legendary set.
    public static final RegistryObject<Item> LEGENDARY_HELMET =
            armor("legendary_helmet", ModArmorMaterials.LEGENDARY, ArmorItem.Type.HELMET);
    public static final RegistryObject<Item> LEGENDARY_CHESTPLATE =
            armor("legendary_chestplate", ModArmorMaterials.LEGENDARY, ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<Item> LEGENDARY_LEGGINGS =
            armor("legendary_leggings", ModArmorMaterials.LEGENDARY, ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<Item> LEGENDARY_BOOTS =
            armor("legendary_boots", ModArmorMaterials.LEGENDARY, ArmorItem.Type.BOOTS);

    // The eggs hold the entity type suppliers, since entity types register after items.
    public static final RegistryObject<Item> CRAB_SPAWN_EGG = ITEMS.register("crab_spawn_egg",
            () -> new ModSpawnEggItem(EntityTypesInit.CRAB_ENTITY, 0x2F4A6D, 0xD9A441, new Item.Properties()));
    /**
     * Each egg passes an entity type supplier and two hex integers to ModSpawnEggItem.
     */
    public static final RegistryObject<Item> VILGAX_SPAWN_EGG = ITEMS.register("vilgax_spawn_egg",
            () -> new ModSpawnEggItem(EntityTypesInit.VILGAX_ENTITY, 0x2E6B3A, 0xB01E1E, new Item.Properties()));
    public static final RegistryObject<Item> VILGAX_DRONE_SPAWN_EGG = ITEMS.register("vilgax_drone_spawn_egg",
            () -> new ModSpawnEggItem(EntityTypesInit.VILGAX_DRONE_ENTITY, 0x5A5A5A, 0xD12C2C,
                    new Item.Properties()));
    public static final RegistryObject<Item> NULL_VOID_PRISONER_SPAWN_EGG =
            ITEMS.register("null_void_prisoner_spawn_egg",
                    () -> new ModSpawnEggItem(EntityTypesInit.NULL_VOID_PRISONER, 0x1B1B2F, 0x7E5AC2,
                            new Item.Properties()));
    public static final RegistryObject<Item> ZS_SKAYR_SPAWN_EGG = ITEMS.register("zs_skayr_spawn_egg",
            () -> new ModSpawnEggItem(EntityTypesInit.ZS_SKAYR_ENTITY, 0x1E1E1E, 0x3CBF6A, new Item.Properties()));

    /**
     * Registers a plain Item with default properties under the given name.
     */
    private static RegistryObject<Item> simple(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Builds an ArmorItem from the given material and slot type, with default properties.
     */
    private static RegistryObject<Item> armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new ArmorItem(material, type, new Item.Properties()));
    }

    /**
     * Calling this loads the class, which runs the static register calls above.
     */
    public static void init() {
        // Force static class initialization.
    }
}
