// Stand-in for Minecraft 1.21.1 (not the real game): an attribute type with its default base value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double defaultValue;
    public Attribute(String id, double defaultValue) { this.id = id; this.defaultValue = defaultValue; }
    public String id() { return id; }
    public double getDefaultValue() { return defaultValue; }
    @Override public String toString() { return id; }
}
