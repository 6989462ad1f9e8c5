// Stand-in for Minecraft 1.21.1 (not the real game): player abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild, invulnerable, mayfly;
}
