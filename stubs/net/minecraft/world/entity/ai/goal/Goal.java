// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
