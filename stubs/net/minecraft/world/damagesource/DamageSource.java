// Stand-in for Minecraft 1.21.1 (not the real game): the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(ResourceKey<DamageType> type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
    public Entity getEntity() { return causing; }
    public Entity getDirectEntity() { return direct; }
    /**
     * Key path here, not the type's msgId as in Minecraft.
     */
    public String getMsgId() { return type.location().getPath(); }
}
