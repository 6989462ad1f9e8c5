// Stand-in for Minecraft 1.21.1 (not the real game): the vanilla effects the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * Direct holders here; Minecraft's are registered references.
     */
    private static Holder<MobEffect> of(String id) { return Holder.direct(new MobEffect(id)); }
    public static final Holder<MobEffect> MOVEMENT_SPEED = of("speed"), MOVEMENT_SLOWDOWN = of("slowness"), DAMAGE_BOOST = of("strength"),
            DAMAGE_RESISTANCE = of("resistance"), JUMP = of("jump_boost"), NIGHT_VISION = of("night_vision"),
            FIRE_RESISTANCE = of("fire_resistance"), WATER_BREATHING = of("water_breathing"), REGENERATION = of("regeneration"),
            GLOWING = of("glowing"), BLINDNESS = of("blindness"), DARKNESS = of("darkness");
}
