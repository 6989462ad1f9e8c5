// Stand-in for Minecraft 1.21.1 (not the real game): an armour material.
package net.minecraft.world.item;

public record ArmorMaterial(String name, int defense) {}
