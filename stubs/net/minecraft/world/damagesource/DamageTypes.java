// Stand-in for Minecraft 1.21.1 (not the real game): the vanilla damage types the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    private static ResourceKey<DamageType> of(String id) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("damage_type"), ResourceLocation.withDefaultNamespace(id));
    }
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = of("lightning_bolt"), PLAYER_ATTACK = of("player_attack"),
            MOB_ATTACK = of("mob_attack"), ARROW = of("arrow"), GENERIC_KILL = of("generic_kill"), THROWN = of("thrown");
}
