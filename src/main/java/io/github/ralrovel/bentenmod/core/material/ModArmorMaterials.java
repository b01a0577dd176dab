/*
 * Gives vanilla armour three fixed rows of stats through the ArmorMaterial interface. Each
 * constant stores durability, defense, enchantability, toughness, knockback resistance and a
 * repair-ingredient supplier. The per-piece getters turn an ArmorItem.Type into either a base
 * number or an array slot. The repair ingredient is built only when it is asked for.
 */
package io.github.ralrovel.bentenmod.core.material;

import io.github.ralrovel.bentenmod.core.init.ItemInit;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Armour materials of the Heatblast, Four Arms and legendary sets. The name also picks the armour
 * textures, textures/models/armor/<name>_layer_1.png and _layer_2.png.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Arguments in order: name, durability multiplier, defense per piece, enchantment value,
     * toughness, knockback resistance, repair ingredient.
     */
    HEATBLAST("bentenmod:heatblast", 25, new int[] {3, 7, 5, 2}, 15, 1.0F, 0.0F,
            () -> Ingredient.of(ItemInit.RUBY.get())),
    FOURARMS("bentenmod:fourarms", 30, new int[] {3, 8, 6, 3}, 12, 2.0F, 0.1F,
            () -> Ingredient.of(ItemInit.INFINITUM.get())),
    LEGENDARY("bentenmod:legendary", 40, new int[] {4, 9, 7, 4}, 20, 3.0F, 0.2F,
            () -> Ingredient.of(ItemInit.INFINITUM.get()));

    private final String name;
    /**
     * Multiplied into the per-piece base in getDurabilityForType.
     */
    private final int durabilityMultiplier;
    // Helmet, chestplate, leggings, boots.
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    // A supplier, since the items do not exist yet when the enum loads.
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue,
            float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is stored as passed, not copied. It must hold four entries in the order above,
        // or getDefenseForType fails on the missing slot.
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getDurabilityForType(ArmorItem.Type type) {
        // Vanilla's base durability per piece, scaled by the material.
        int base = switch (type) {
            case HELMET -> 11;
            case CHESTPLATE -> 16;
            case LEGGINGS -> 15;
            case BOOTS -> 13;
        };
        // For example HEATBLAST's multiplier of 25 gives a chestplate 16 × 25 = 400 durability and
        // boots 13 × 25 = 325.
        return base * durabilityMultiplier;
    }

    @Override
    public int getDefenseForType(ArmorItem.Type type) {
        return switch (type) {
            // For example LEGENDARY's {4, 9, 7, 4} gives the chestplate 9 and the helmet 4.
            case HELMET -> defense[0];
            case CHESTPLATE -> defense[1];
            case LEGGINGS -> defense[2];
            case BOOTS -> defense[3];
        };
    }

    @Override
    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_IRON;
    }

    @Override
    public Ingredient getRepairIngredient() {
        // The supplier runs on every call. The ItemInit lookup therefore happens when a repair is
        // checked, not when the enum loads.
        return repairIngredient.get();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getToughness() {
        return toughness;
    }

    @Override
    public float getKnockbackResistance() {
        return knockbackResistance;
    }
}
