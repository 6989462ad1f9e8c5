// Stand-in for Minecraft 1.21.1 client rendering (not the real game): a render type, known by its name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, String texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture.toString()); }
    /** Drawn at full brightness, as glowing eyes and emissive masks are. */
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture.toString()); }

    @Override public String toString() { return name + " " + texture; }
}
