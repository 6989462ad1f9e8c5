/*
 * Covers how Kuuga power is earned and lost. Kills and challenge counters unlock forms, and
 * lightning unlocks Rising. Lethal damage while transformed is a regression and real death keeps
 * the data. Heroism awards pay once, and the tests also cover the commands and the mineshaft loot
 * odds. Most tests first awaken the player into Growing, then drive kills, dimensions and raids
 * through console lines.
 */
package com.beldedor;

import static com.beldedor.Console.has;
import static com.beldedor.Console.henshin;
import static com.beldedor.Console.line;
import static com.beldedor.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 13 to 18: kills and unlocks, lightning, regression, death, heroism, commands, loot. */
class ProgressionTest {
    @BeforeEach
    void newWorld() {
        Console.newWorld();
    }

    private static void awaken() {
        // Absorbing the Arcle and dying once awakens the player, and 70 ticks let the awakening
        // henshin finish so Growing is worn.
        run("give neo_kamen_rider_time:arcle_item", "use", "die", "tick 70");
    }

    private static List<String> kill(String type, int times) {
        // Builds the same "kill type" line the given number of times and runs them as one batch,
        // returning all their output.
        String[] lines = new String[times];
        java.util.Arrays.fill(lines, "kill " + type);
        return run(lines);
    }

    @Test
    void killsInAFormUnlockMighty() {
        awaken();
        List<String> out = run("kill cow", "status");
        assertFalse(has(out, "kuuga_growing_kills"), "friendly mobs do not count");
        assertTrue(has(out, "kuuga_amadam_xp=4"), "but they give XP");
        out = kill("zombie", 14);
        assertFalse(has(out, "New form unlocked"), out::toString);
        // The fifteenth zombie kill unlocks Mighty; the extra tick lets the message, advancement
        // and fireworks come out.
        out = run("kill zombie", "tick 1");
        assertTrue(has(out, "[chat] New form unlocked: Mighty Form!") && has(out, "[advancement] neo_kamen_rider_time:unlock_mighty"), out::toString);
        assertTrue(has(out, "minecraft:firework x65"), out::toString);
    }

    @Test
    void challengeCountersAndDragonUnlock() {
        awaken();
        run("kill skeleton", "kill ghast");
        List<String> out = run("status");
        assertFalse(has(out, "kuuga_kill_ranged_skeleton") || has(out, "kuuga_kill_ghast_ranged"), "melee kills are not ranged");
        out = run("kill skeleton ranged", "kill ghast ranged", "kill iron_golem", "status");
        assertTrue(has(out, "kuuga_kill_ghast_ranged=1") && has(out, "kuuga_kill_golem=1") && has(out, "kuuga_kill_ranged_skeleton=1"), out::toString);
        // With the ranged and golem challenges done, 20 zombie kills and a drowned unlock Dragon.
        kill("zombie", 20);
        out = run("kill drowned");
        assertTrue(has(out, "New form unlocked: Dragon Form!"), out::toString);
    }

    @Test
    void ravagerArmsRisingAndLightningUnlocksIt() {
        awaken();
        assertFalse(has(run("lightning"), "golden_power"), "lightning does nothing before the Ravager milestone");
        // Ninety-nine zombies and a ravager reach the milestone that arms Rising, so the next
        // lightning strike unlocks Rising Mighty.
        kill("zombie", 99);
        List<String> out = run("kill ravager");
        assertTrue(has(out, "[advancement] neo_kamen_rider_time:hidden_power"), out::toString);
        out = run("lightning");
        assertTrue(has(out, "New form unlocked: Rising Mighty!") && has(out, "[advancement] neo_kamen_rider_time:golden_power"), out::toString);
    }

    @Test
    void lethalDamageWhileTransformedIsAFatalRegression() {
        awaken();
        // The awakened player wears Growing, so this death is cancelled. Health is set to 6,
        // energy empties, the armour comes off and resistance 5 lasts 80 ticks.
        List<String> out = run("die", "status");
        assertTrue(has(out, "[death] cancelled, health 6.0"), out::toString);
        assertTrue(has(out, "kuuga_energy=0") && has(out, "kuuga_energy_exhausted=true") && has(out, "armour head=empty"), out::toString);
        assertTrue(line(out, "[status] health").contains("resistance 5 (80 ticks)"), out::toString);
    }

    @Test
    void realDeathKeepsKuugaDataAndDropsNoKuugaItems() {
        awaken();
        // The first death is the regression out of Growing. After a Dragon henshin, a summon and a
        // release, the player is untransformed, so the next death is real.
        run("die", "/kuuga unlock dragon", "/kuuga energy 100", "key wheel", "scroll -1", "scroll -1", "key henshin", "tick 70", "give minecraft:stone", "key skill", "key henshin", "tick 12");
        run("give neo_kamen_rider_time:dragon_rod", "give neo_kamen_rider_time:kuuga_titan_form_boots");
        List<String> out = run("die", "status");
        assertTrue(has(out, "[death] the player died and respawns"), out::toString);
        assertTrue(has(out, "[drop] 1 minecraft:stone"), out::toString);
        // Nothing from the mod's namespace drops, not even the loose rod and boots given just
        // before.
        assertFalse(has(out, "[drop] 1 neo_kamen_rider_time"), out::toString);
        assertTrue(has(out, "kuuga_arcle_absorbed=true") && has(out, "kuuga_unlock_dragon=true") && has(out, "kuuga_armor_locked=false"), out::toString);
    }

    @Test
    void heroismPaysOnce() {
        awaken();
        List<String> out = run("dim the_nether", "tick 20", "status");
        assertTrue(has(out, "[advancement] neo_kamen_rider_time:nether_hero"), out::toString);
        String xp = line(out, "kuuga_amadam_xp=");
        out = run("tick 20", "dim overworld", "tick 20", "status");
        assertTrue(has(out, "[advancement] neo_kamen_rider_time:return_home") && !has(out, "nether_hero"), out::toString);
        // The Nether award brought Amadam XP to 10 and the return home to 20.
        assertTrue(xp.contains("kuuga_amadam_xp=10,"), xp);
        assertTrue(has(out, "kuuga_amadam_xp=20,"), out::toString);
        out = run("structure ancient_city", "tick 100", "raid start", "tick 20", "raid villager-dies", "raid victory", "tick 20");
        assertTrue(has(out, "ancient_city") && has(out, "raid_hero") && !has(out, "raid_no_loss"), out::toString);
        // A raid left with a villager lost does not withhold the award of the next one.
        out = run("raid start", "tick 20", "raid villager-dies", "tp 500 64 500", "tick 20", "raid start", "tick 20", "raid victory", "tick 20");
        // Moving far away abandons the raid with the lost villager, so the next victory still
        // earns raid_no_loss.
        assertTrue(has(out, "raid_no_loss"), out::toString);
        out = run("/kuuga unlock mighty", "key wheel", "scroll -1", "key change", "tick 8", "spawn iron_golem 1 0 0", "spawn wolf -1 0 0", "key skill", "interact iron_golem iron_ingot", "interact wolf bone", "interact wolf beef");
        assertTrue(has(out, "golem_heal") && has(out, "wolf_heal"), out::toString);
        out = run("kill warden", "kill ravager");
        // The ravager dies while the player is in Mighty, so titan_ravager is not awarded.
        assertTrue(has(out, "warden_hero") && !has(out, "titan_ravager"), out::toString);
    }

    @Test
    void testCommandsAndTheirRefusals() {
        List<String> out = run("/kuuga unlock nosuchform", "/kuuga unlock ultimate_dark_eyes", "/kuuga energy 150", "/kuuga unlock all", "/kuuga energy 40", "/kuuga status");
        assertTrue(has(out, "[command failed] Unknown form: NOSUCHFORM"), out::toString);
        assertTrue(has(out, "[command failed] Integer too high"), out::toString);
        // Across the Dark Eyes unlock and the unlock of every form, unlock_ultimate appears only
        // once.
        assertEquals(1, out.stream().filter(l -> l.contains("unlock_ultimate")).count(), out::toString);
        assertTrue(has(out, "[command] Amadam energy set to 40.") && has(out, "[command] Owned: true, awakened: true, kills: 0, energy: 40"), out::toString);
        out = run("/kuuga reset", "status");
        assertTrue(has(out, "[status] data {}"), out::toString);
        // At permission level 0 the kuuga command reads as unknown.
        out = run("op 0", "/kuuga status");
        assertTrue(has(out, "[command failed] Unknown command"), out::toString);
    }

    @Test
    void mineshaftChestsHoldAnArcleAboutOneTimeInThree() {
        int arcles = 0;
        for (int i = 0; i < 300; i++) if (has(run("loot minecraft:chests/abandoned_mineshaft"), "arcle_item")) arcles++;
        // The bounds 60 and 120 of 300 are 20% and 40%, around the 100 expected for one in three;
        // simple dungeon chests must never hold one in 50 tries.
        assertTrue(arcles > 60 && arcles < 120, "arcles in 300 chests: " + arcles);
        for (int i = 0; i < 50; i++) assertFalse(has(run("loot minecraft:chests/simple_dungeon"), "arcle_item"));
    }
}
