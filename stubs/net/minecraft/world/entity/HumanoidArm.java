// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
