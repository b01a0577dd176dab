/*
 * Pairs an ability type's id with the codec that reads and writes abilities of that type.
 */
package io.github.ralrovel.bentenmod.ability;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record AbilityType<A extends Ability>(ResourceLocation id, Codec<A> codec) {
}
