/*
 * Builds the mod's six entity types and registers them into the entity-type registry under the
 * bentenmod namespace, through a RegistrationProvider that the current loader supplies. Each type
 * is handed over as a supplier, so an EntityType builder runs only when the provider calls it,
 * which may happen at the loader's registration time rather than here. The static fields are
 * filled when the class initializes, so init() has to run during mod setup before the loader
 * registers. Code such as the bolt's shooter constructor then reaches a type through its
 * RegistryObject's get().
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.entity.CrabBoltEntity;
import io.github.ralrovel.bentenmod.entity.CrabEntity;
import io.github.ralrovel.bentenmod.entity.NullVoidPrisonerEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxDroneEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxEntity;
import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * The mod's entity types. Their attributes are given in BenTenMod.registerEntityAttributes.
 */
public final class EntityTypesInit {
    private EntityTypesInit() {}

    /**
     * Shared by every field below. Each register call forms the id bentenmod:<name>, and each
     * build string repeats that same id, so a rename must change both.
     */
    public static final RegistrationProvider<EntityType<?>> ENTITY_TYPES =
            RegistrationProvider.get(Registries.ENTITY_TYPE, "bentenmod");

    // The Kraab, the bounty hunter sent after a new Omnitrix wearer.
    public static final RegistryObject<EntityType<CrabEntity>> CRAB_ENTITY =
            ENTITY_TYPES.register("crab", () -> EntityType.Builder.of(CrabEntity::new, MobCategory.MONSTER)
                    .sized(1.4F, 2.2F).build("bentenmod:crab"));

    // The Kraab's shot. The bolt has a second constructor, so the type is named for the builder.
    public static final RegistryObject<EntityType<CrabBoltEntity>> CRAB_BOLT_ENTITY =
            ENTITY_TYPES.register("crab_bolt",
                    () -> EntityType.Builder.<CrabBoltEntity>of(CrabBoltEntity::new, MobCategory.MISC)
                            .sized(0.5F, 0.5F).build("bentenmod:crab_bolt"));

    /**
     * sized takes width then height, so Vilgax gets a 1.2 by 3.0 box; his health, armor and damage
     * come from VilgaxEntity.createAttributes, not from here.
     */
    public static final RegistryObject<EntityType<VilgaxEntity>> VILGAX_ENTITY =
            ENTITY_TYPES.register("vilgax", () -> EntityType.Builder.of(VilgaxEntity::new, MobCategory.MONSTER)
                    .sized(1.2F, 3.0F).build("bentenmod:vilgax"));

    /**
     * A 0.8 by 0.8 box, the smallest of the mod's monsters.
     */
    public static final RegistryObject<EntityType<VilgaxDroneEntity>> VILGAX_DRONE_ENTITY =
            ENTITY_TYPES.register("vilgax_drone",
                    () -> EntityType.Builder.of(VilgaxDroneEntity::new, MobCategory.MONSTER)
                            .sized(0.8F, 0.8F).build("bentenmod:vilgax_drone"));

    /**
     * 0.6 wide and 1.95 tall, the same box as a vanilla zombie.
     */
    public static final RegistryObject<EntityType<NullVoidPrisonerEntity>> NULL_VOID_PRISONER =
            ENTITY_TYPES.register("null_void_prisoner",
                    () -> EntityType.Builder.of(NullVoidPrisonerEntity::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.95F).build("bentenmod:null_void_prisoner"));

    // The Null Void fortress boss.
    public static final RegistryObject<EntityType<ZsSkayrEntity>> ZS_SKAYR_ENTITY =
            ENTITY_TYPES.register("zs_skayr", () -> EntityType.Builder.of(ZsSkayrEntity::new, MobCategory.MONSTER)
                    .sized(0.9F, 2.8F).build("bentenmod:zs_skayr"));

    /**
     * Loading the class runs the field initializers above, and so queues every register call.
     * Later calls do nothing more.
     */
    public static void init() {
        // Force static class initialization.
    }
}
