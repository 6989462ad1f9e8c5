/*
 * Follows one player's transformation cycle: absorbing the Arcle, the awakening, henshin from the
 * wheel and its release, and refusals. It then covers quick henshin, form change and Rising, the
 * wheel's scroll capture, energy drain and recovery, form health and buffs, and the armour lock.
 * Timing checks stop one tick short of a timer, then take one tick more, to pin its exact length.
 */
package com.beldedor;

import static com.beldedor.Console.has;
import static com.beldedor.Console.henshin;
import static com.beldedor.Console.line;
import static com.beldedor.Console.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3, 5 to 8, 10 to 12: absorbing, awakening, henshin and its keys, energy, health and the armour lock. */
class TransformationTest {
    /**
     * The Mighty helmet and chestplate as a status line lists them, used to spot that the Mighty
     * set is worn.
     */
    private static final String MIGHTY_SET = "head=1 neo_kamen_rider_time:kuuga_mighty_form_helmet chest=1 neo_kamen_rider_time:kuuga_mighty_form_chestplate";

    @BeforeEach
    void newWorld() {
        Console.newWorld();
    }

    @Test
    void absorbTheArcleOnceAndRefuseASecond() {
        List<String> out = run("give neo_kamen_rider_time:arcle_item", "use", "tick 1", "status");
        assertTrue(has(out, "[chat] The Arcle fuses with your body"), out::toString);
        assertTrue(has(out, "[advancement] neo_kamen_rider_time:find_arcle") && has(out, "[advancement] neo_kamen_rider_time:absorb_arcle"), out::toString);
        assertTrue(has(out, "minecraft:end_rod x65"), out::toString);
        // A fresh absorb sets energy and its cap to 20 and uses up the item.
        assertTrue(has(out, "kuuga_arcle_absorbed=true") && has(out, "kuuga_energy=20, kuuga_energy_cap=20"), out::toString);
        assertTrue(has(out, "[status] inventory empty"), out::toString);
        out = run("give neo_kamen_rider_time:arcle_item", "use", "status");
        assertTrue(has(out, "[actionbar] The Arcle is already part of you."), out::toString);
        assertTrue(has(out, "[status] inventory 0=1 neo_kamen_rider_time:arcle_item"), out::toString);
    }

    @Test
    void firstDeathAwakensIntoGrowing() {
        run("give neo_kamen_rider_time:arcle_item", "use");
        // Sixty-seven ticks are one short of the awakening timer. Growing is already announced and
        // its henshin packet sent.
        List<String> out = run("die", "tick 67", "status");
        assertTrue(has(out, "[death] cancelled, health 20.0") && has(out, "Growing Form"), out::toString);
        assertTrue(has(out, "HenshinPacket[playerId=") && has(out, "formId=0, modeChange=false]"), out::toString);
        assertTrue(has(out, "armour head=empty"), "the armour only comes when the 68-tick timer ends");
        out = run("tick 1", "status");
        assertTrue(has(out, "head=1 neo_kamen_rider_time:kuuga_growing_form_helmet"), out::toString);
        // The awakening happens once: the next death in Growing is a fatal regression.
        out = run("die");
        assertTrue(has(out, "[actionbar] Amadam overloaded! Transformation canceled."), out::toString);
    }

    @Test
    void henshinFromTheWheelAndRevert() {
        run("/kuuga unlock mighty");
        List<String> out = henshin(false, 1);
        assertTrue(has(out, "KuugaControlPacket[action=0, form=1]") && has(out, "formId=1, modeChange=false]"), out::toString);
        assertTrue(has(out, "[sound] neo_kamen_rider_time:kuuga_mighty"), out::toString);
        assertTrue(has(run("status"), MIGHTY_SET));
        // Release takes 12 ticks: at 11 the Mighty set is still worn, one tick later all four
        // slots are empty.
        out = run("key henshin", "tick 11", "status");
        assertTrue(has(out, "[actionbar] Transformation released."), out::toString);
        assertTrue(has(out, MIGHTY_SET), "the reversion takes 12 ticks");
        out = run("tick 1", "status");
        assertTrue(has(out, "armour head=empty chest=empty legs=empty feet=empty"), out::toString);
    }

    @Test
    void henshinRefusedWithArmourOnOrALockedForm() {
        run("/kuuga unlock mighty", "equip head minecraft:iron_helmet");
        List<String> out = henshin(false, 1);
        assertTrue(has(out, "[actionbar] Remove your armour to transform."), out::toString);
        assertFalse(has(out, "HenshinPacket"), out::toString);
        run("equip head air");
        // Dragon is not unlocked here, so the control packet goes out but no henshin and no
        // message follow.
        out = henshin(false, 2);
        assertTrue(has(out, "KuugaControlPacket[action=0, form=2]") && !has(out, "HenshinPacket") && !has(out, "[actionbar]"), out::toString);
    }

    @Test
    void quickHenshinFormChangeAndRising() {
        run("/kuuga unlock mighty", "/kuuga unlock dragon");
        run("key wheel", "scroll -1", "scroll -1");
        // Henshin with shift is a quick henshin: control action 5 and a mode-change packet, with
        // the armour arriving on tick 6 instead of after 70.
        List<String> out = run("key henshin shift", "tick 5", "status");
        assertTrue(has(out, "KuugaControlPacket[action=5, form=2]") && has(out, "formId=2, modeChange=true]"), out::toString);
        assertTrue(has(out, "armour head=empty"), out::toString);
        assertTrue(has(run("tick 1", "status"), "kuuga_dragon_form_helmet"));
        out = run("key rising");
        assertTrue(has(out, "[actionbar] Rising power is not unlocked yet."), out::toString);
        run("key wheel", "scroll -1");
        // A form change to Mighty is control action 2 and swaps the armour within 6 ticks.
        out = run("key change", "tick 6", "status");
        assertTrue(has(out, "KuugaControlPacket[action=2, form=1]") && has(out, "[sound] neo_kamen_rider_time:kuuga_form_change"), out::toString);
        assertTrue(has(out, MIGHTY_SET), out::toString);
        run("/kuuga unlock rising_mighty");
        out = run("key rising", "tick 6", "status");
        assertTrue(has(out, "kuuga_rising_mighty_form_helmet"), out::toString);
        out = run("key rising", "tick 6", "status");
        assertTrue(has(out, MIGHTY_SET), "rising toggles back to the base form");
    }

    @Test
    void wheelTakesTheMouseWheelOnlyWhileOpen() {
        run("/kuuga unlock all");
        // With the wheel closed a scroll moves the hotbar. Once open, two scrolls leave the hotbar
        // at slot 1 and move the wheel to Dragon instead.
        assertTrue(has(run("scroll -1"), "[scroll] hotbar slot 1"));
        List<String> out = run("key wheel", "scroll -1", "scroll -1", "frame");
        assertTrue(has(out, "[scroll] hotbar slot 1") && !has(out, "hotbar slot 2"), out::toString);
        assertTrue(has(out, "Forms | ! | Dragon Form |") && has(out, "hud items: neo_kamen_rider_time:kuuga_growing_form_helmet"), out::toString);
        // The second press closes the wheel, and opening it with shift shows the supreme page
        // starting at Amazing Mighty.
        out = run("key wheel", "key wheel shift", "frame");
        assertTrue(has(out, "Supreme Forms | Amazing Mighty"), out::toString);
    }

    @Test
    void energyDrainsExhaustsAndRecovers() {
        run("/kuuga unlock mighty");
        henshin(false, 1);
        List<String> out = run("tick 300", "status");
        // Three hundred ticks in Mighty drain energy from 20 to 19.
        assertTrue(has(out, "kuuga_energy=19"), out::toString);
        out = run("/kuuga energy 0", "tick 1", "status");
        assertTrue(has(out, "kuuga_energy_exhausted=true") && has(out, "kuuga_growing_form_helmet"), out::toString);
        // After Growing is released, a Mighty henshin still sends its control packet, yet no
        // armour comes while exhausted.
        assertTrue(has(run("key henshin", "tick 12", "key wheel", "scroll -1", "key henshin", "tick 70"), "KuugaControlPacket[action=0, form=1]"));
        assertTrue(has(run("status"), "armour head=empty"), "Mighty stays locked while exhausted");
        out = run("tick 800", "status");
        // Eight hundred ticks later energy is back at its cap of 20 and the exhausted flag clears.
        assertTrue(has(out, "[actionbar] The Amadam is fully restored.") && has(out, "kuuga_energy=20, kuuga_energy_cap=20, kuuga_energy_exhausted=false"), out::toString);
    }

    @Test
    void formHealthAndBuffs() {
        run("/kuuga unlock all");
        henshin(false, 4);
        List<String> out = run("tick 40", "status");
        String health = line(out, "[status] health");
        // Titan gives 40 max health with strength 2, resistance 2 and slowness 1. The change two
        // places on lands in Dragon, with 28, water breathing, speed and jump boost.
        assertTrue(health.contains("/40.0") && health.contains("strength 2") && health.contains("resistance 2") && health.contains("slowness 1"), health);
        run("key wheel", "scroll -1", "scroll -1", "key change", "tick 40");
        health = line(run("status"), "[status] health");
        assertTrue(health.contains("/28.0") && health.contains("water_breathing 1") && health.contains("speed 1") && health.contains("jump_boost 1"), health);
    }

    @Test
    void armourLockRestoresTheSetAndStripsLoosePieces() {
        run("/kuuga unlock mighty");
        henshin(false, 1);
        List<String> out = run("equip chest air", "give neo_kamen_rider_time:kuuga_titan_form_boots", "equip offhand neo_kamen_rider_time:kuuga_dragon_form_helmet", "tick 1", "status");
        // The lock puts back the removed chestplate and strips the loose Titan boots from the
        // inventory and the Dragon helmet from the offhand.
        assertTrue(has(out, MIGHTY_SET) && has(out, "offhand=empty") && has(out, "[status] inventory empty"), out::toString);
    }
}
