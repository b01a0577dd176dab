package io.github.ralrovel.bentenmod.alien.power;

import net.minecraft.resources.ResourceLocation;

/** Data-authored power: its type and cooldown. */
public record AlienPower(ResourceLocation type, int cooldownTicks) {}
