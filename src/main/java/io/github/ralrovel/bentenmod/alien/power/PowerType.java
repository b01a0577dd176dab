/*
 * Pairs a power type id with the codec that builds its AlienPower.
 */
package io.github.ralrovel.bentenmod.alien.power;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record PowerType(ResourceLocation id, Codec<AlienPower> codec) {}
