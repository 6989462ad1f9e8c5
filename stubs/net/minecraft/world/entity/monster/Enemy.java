// Stand-in for Minecraft 1.21.1 (not the real game): marker of hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {}
