// Stand-in for Minecraft 1.21.1 client rendering (not the real game): a renderer that layers can draw on top of.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M> {
    M getModel();
    ResourceLocation getTextureLocation(T entity);
}
