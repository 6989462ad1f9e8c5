// Stand-in for Minecraft 1.21.1 (not the real game): a status effect type.
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;
    public MobEffect(String id) { this.id = id; }
    public String id() { return id; }
    @Override public String toString() { return id; }
}
