// Stand-in for Minecraft 1.21.1 client rendering (not the real game): finds the renderer of an entity (players only here).
package net.minecraft.client.renderer.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

    /** Builds fresh player renderers (as a resource reload does), without any mod layers yet. */
    public void createPlayerRenderers() {
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) playerRenderers.put(model, new PlayerRenderer(model == PlayerSkin.Model.SLIM));
    }

    public Map<PlayerSkin.Model, PlayerRenderer> getSkinMap() { return playerRenderers; }

    /** Players all have the wide model here; other entities have no renderer. */
    public EntityRenderer<?> getRenderer(Entity entity) {
        return entity instanceof AbstractClientPlayer ? playerRenderers.get(PlayerSkin.Model.WIDE) : null;
    }
}
