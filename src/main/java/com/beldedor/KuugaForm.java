/*
 * Lists the transformation forms, each carrying a display label, six resource names and three
 * integer stat levels, all exposed as public final fields. The ordinal doubles as the form index
 * sent in `KuugaControlPacket` and stored in player data, so the order of the constants must not
 * change. Rising and Amazing variants have their own `id` and `texture` but reuse the base form's
 * `geo` and `animation` names. `ULTIMATE_DARK_EYES` differs from `ULTIMATE` only in label, id,
 * texture and icon.
 */
package com.beldedor;

public enum KuugaForm {
    /**
     * `GROWING` has ordinal 0 and all three stats at 0.
     */
    GROWING("Growing", "kuuga_growing_form", "kuuga_growing_form", "kuuga_growing_form",
            "kuuga_growing_form", "kuuga_growing1", "kuuga_growing1", 0, 0, 0),
    MIGHTY("Mighty", "kuuga_mighty_form", "kuuga_mighty_form", "kuuga_mighty_form",
            "kuuga_mighty_form", "kuuga1", "kuuga_mighty", 1, 0, 1),
    DRAGON("Dragon", "kuuga_dragon_form", "kuuga_dragon_form", "kuuga_dragon_form",
            "kuuga_dragon_form", "kuuga_dragon1", "kuuga_dragon", 0, 1, 0),
    PEGASUS("Pegasus", "kuuga_pegasus_form", "kuuga_pegasus_form", "kuuga_pegasus_form",
            "kuuga_pegasus_form", "kuuga_pegasus1", "kuuga_pegasus", 0, 0, 0),
    TITAN("Titan", "kuuga_titan_form", "kuuga_titan_form", "kuuga_titan_form",
            "kuuga_titan_form", "kuuga_titan1", "kuuga_titan_form", 2, 0, 2),
    /**
     * Ordinals 5 to 8 are the four forms that `isRising` matches in `KuugaControlPacket`.
     */
    RISING_MIGHTY("Rising Mighty", "kuuga_rising_mighty_form", "kuuga_mighty_form",
            "kuuga_rising_mighty_form", "kuuga_mighty_form", "kuuga_rising_mighty2", "rising", 2, 0, 2),
    RISING_DRAGON("Rising Dragon", "kuuga_rising_dragon_form", "kuuga_dragon_form",
            "kuuga_rising_dragon_form", "kuuga_dragon_form", "kuuga_rising_dragon2", "rising", 0, 2, 0),
    RISING_PEGASUS("Rising Pegasus", "kuuga_rising_pegasus_form", "kuuga_pegasus_form",
            "kuuga_rising_pegasus_form", "kuuga_pegasus_form", "kuuga_rising_pegasus2", "rising", 0, 0, 0),
    RISING_TITAN("Rising Titan", "kuuga_rising_titan_form", "kuuga_titan_form",
            "kuuga_rising_titan_form", "kuuga_titan_form", "kuuga_rising_titan2", "rising", 3, 0, 3),
    AMAZING_MIGHTY("Amazing Mighty", "kuuga_amazing_mighty_form", "kuuga_mighty_form",
            "kuuga_amazing_mighty_form", "kuuga_mighty_form", "kuuga_amazing_mighty2", "amazing_mighty", 3, 1, 3),
    ULTIMATE("Ultimate", "kuuga_ultimate_form", "kuuga_ultimate_form", "kuuga_ultimate_form",
            "kuuga_ultimate_form", "kuuga_ultimate1", "ultimate_kuuga", 4, 2, 3),
    /**
     * Ordinal 11, which `KuugaControlPacket` always rejects, so a client cannot select this form.
     */
    ULTIMATE_DARK_EYES("Ultimate (Dark Eyes)", "kuuga_ultimate_dark_eyes", "kuuga_ultimate_form",
            "kuuga_ultimate_form_dark_eyes", "kuuga_ultimate_form", "kuuga_ultimate_dark_eyes_1",
            "ultimate_kuuga", 4, 2, 3);

    public final String label, id, geo, texture, animation, icon, sound;
    /**
     * Across the listed constants, strength runs 0 to 4, speed 0 to 2 and resistance 0 to 3.
     */
    public final int strength, speed, resistance;

    /**
     * The constructor parameters `str`, `spd` and `res` map in order to `strength`, `speed` and
     * `resistance`.
     */
    KuugaForm(String label, String id, String geo, String texture, String animation, String icon, String sound,
            int str, int spd, int res) {
        this.label = label;
        this.id = id;
        this.geo = geo;
        this.texture = texture;
        this.animation = animation;
        this.icon = icon;
        this.sound = sound;
        this.strength = str;
        this.speed = spd;
        this.resistance = res;
    }
}
