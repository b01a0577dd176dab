/*
 * Groups the mod's loader-neutral startup work into static calls that must run in a set order.
 * init touches every registration holder so their entries are queued before the registry events
 * fire, and commonSetup and registerEntityAttributes then read those entries through get(), so
 * they need filled registries. registerEntityAttributes writes into a consumer the caller supplies
 * instead of into a registry itself. reloadListeners hands back the two data listeners for the
 * server to run on reload.
 */
package io.github.ralrovel.bentenmod;

import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.armorset.ArmorSets;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.FeatureInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.core.init.MenuTypeInit;
import io.github.ralrovel.bentenmod.core.init.RecipeSerializerInit;
import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;
import io.github.ralrovel.bentenmod.core.item.ModSpawnEggItem;
import io.github.ralrovel.bentenmod.core.itemgroup.BenTenModItemGroup;
import io.github.ralrovel.bentenmod.data.CodecJsonReloadListener;
import io.github.ralrovel.bentenmod.entity.CrabEntity;
import io.github.ralrovel.bentenmod.entity.NullVoidPrisonerEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxDroneEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxEntity;
import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Loader-independent entry points: registration, setup, attributes and data listeners.
 */
public final class BenTenMod {
    private BenTenMod() {}

    public static ResourceLocation getModIdAndName(String name) {
        // Puts the name in the "bentenmod" namespace, so "kraab" becomes bentenmod:kraab. A name
        // with characters that ResourceLocation rejects makes this throw.
        return new ResourceLocation("bentenmod", name);
    }

    /**
     * Loads every registration holder so their entries are queued before the registry events.
     */
    public static void init() {
        // Blocks come first, so block entries are queued before items and the other holders.
        BlockInit.init();
        ItemInit.init();
        EntityTypesInit.init();
        MenuTypeInit.init();
        RecipeSerializerInit.init();
        RecipeTypeInit.init();
        FeatureInit.init();
        BenTenModItemGroup.init();
    }

    /**
     * Runs once the registries are full.
     */
    public static void commonSetup() {
        // Vanilla gives dispenser behaviour only to the eggs that exist at bootstrap, so the
        // mod's eggs get theirs here.
        DispenseItemBehavior spawnEgg = (source, stack) -> {
            Direction direction = source.getBlockState().getValue(DispenserBlock.FACING);
            EntityType<?> type = ((SpawnEggItem) stack.getItem()).getType(stack.getTag());
            type.spawn(source.getLevel(), stack, null, source.getPos().relative(direction),
                    MobSpawnType.DISPENSER, direction != Direction.UP, false);
            stack.shrink(1);
            return stack;
        };
        // The same behaviour instance is shared by every egg that modEggs returns.
        ModSpawnEggItem.modEggs().forEach(egg -> DispenserBlock.registerBehavior(egg, spawnEgg));
        // The prisoner spawns naturally in the Null Void biome.
        SpawnPlacements.register(EntityTypesInit.NULL_VOID_PRISONER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules);
    }

    public static void registerEntityAttributes(
            BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> attributes) {
        // Each of the five entity types is paired with its built attribute set. Where the pairs
        // end up is decided by the consumer, which the host backs with
        // EntityAttributeCreationEvent.
        attributes.accept(EntityTypesInit.CRAB_ENTITY.get(), CrabEntity.createAttributes().build());
        attributes.accept(EntityTypesInit.VILGAX_ENTITY.get(), VilgaxEntity.createAttributes().build());
        attributes.accept(EntityTypesInit.VILGAX_DRONE_ENTITY.get(),
                VilgaxDroneEntity.createAttributes().build());
        attributes.accept(EntityTypesInit.NULL_VOID_PRISONER.get(),
                NullVoidPrisonerEntity.createAttributes().build());
        attributes.accept(EntityTypesInit.ZS_SKAYR_ENTITY.get(), ZsSkayrEntity.createAttributes().build());
    }

    /**
     * The server data listeners: alien definitions and armour sets.
     */
    public static List<CodecJsonReloadListener<?>> reloadListeners() {
        // The list is immutable and always holds the alien definitions first and then the armour
        // sets.
        return List.of(Aliens.DATA, ArmorSets.DATA);
    }
}
