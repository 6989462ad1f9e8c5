// Stand-in for Minecraft 1.21.1 (not the real game): an active effect with a duration that counts down.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible, showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { if (duration > 0) duration--; return duration != 0; }
    /** Whether a new instance of the same effect replaces this one: a stronger one, or an as strong and longer one. */
    public boolean update(MobEffectInstance other) {
        return other.amplifier > amplifier || other.amplifier == amplifier && (other.duration == INFINITE_DURATION || duration != INFINITE_DURATION && other.duration > duration);
    }
    @Override public String toString() { return effect.value() + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
