/*
 * Exercises the skill key, the summoned weapons and the powers of each form. Almost every test
 * starts with all forms unlocked and a henshin by wheel place. Each check pairs an action with the
 * state, particles, sounds or packets it leaves in the output. The time-slow tests compare game
 * time with the player's age to show the world falling behind its owner.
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

/** Jobs 19 to 25: the skill key, the weapons and the powers of the forms. */
class PowersTest {
    @BeforeEach
    void newWorld() {
        Console.newWorld();
        run("/kuuga unlock all");
    }

    /** A henshin into a form of the five-form page, by its place on the wheel. */
    private static void wear(int place) {
        // The wheel opens on its first place, so the place is the number of forward scrolls: 1
        // Mighty, 2 Dragon, 3 Pegasus, 4 Titan.
        henshin(false, place);
    }

    @Test
    void skillKeyHealsInGrowingAndStrikesInMighty() {
        // The reset clears the unlocks, so after the absorb and the awakening death the player is
        // in Growing, where the skill key heals: health ends at 22 of 24.
        run("/kuuga reset", "give neo_kamen_rider_time:arcle_item", "use", "die", "tick 150", "attack zombie", "attack zombie");
        List<String> out = run("key skill", "status");
        assertTrue(has(out, "health 22.0/24.0") && has(out, "minecraft:happy_villager x20"), out::toString);
        run("/kuuga unlock all", "key henshin", "tick 600");
        wear(1);
        // The Mighty skill hits the zombie beside the player for 4 and leaves the one six blocks
        // out at full health. The second press falls inside the cooldown and reports 15 s left.
        out = run("spawn zombie 1 0 1", "spawn zombie 0 0 6", "key skill", "key skill", "status");
        assertTrue(has(out, "took 4.0 (player_attack), health 16.0/20.0"), out::toString);
        assertTrue(line(out, "64.00, 6.50) health").contains("health 20.0/20.0"), "the far zombie is out of reach");
        assertTrue(has(out, "[actionbar] Skill ready in 15 s."), out::toString);
    }

    @Test
    void sneakingSkillsOfTheWeaponForms() {
        wear(2);
        run("sneak on", "look 0 0");
        assertTrue(has(run("key skill", "status"), "minecraft:cloud x14"));
        run("sneak off", "key henshin", "tick 12");
        wear(3);
        // Sneaking for 8 ticks in Pegasus marks hostile mobs: the zombie glows, the cow three
        // blocks the other way does not.
        List<String> out = run("spawn zombie 3 0 0", "spawn cow -3 0 0", "sneak on", "tick 8", "sneak off", "status");
        assertTrue(line(out, "mob minecraft:zombie").contains("glowing") && !line(out, "mob minecraft:cow").contains("glowing"), out::toString);
        run("key henshin", "tick 12");
        wear(4);
        out = run("sneak on", "key skill", "status");
        assertTrue(line(out, "[status] health").contains("resistance 3 (80 ticks)"), out::toString);
    }

    @Test
    void weaponSummonStashesTheOffhandAndDismissRestoresIt() {
        run("give minecraft:stone", "equip offhand minecraft:beef");
        wear(2);
        List<String> out = run("key skill", "status");
        // The summon puts the Dragon rod in the main hand, moves the stone to the offhand and
        // stores the beef in inventory slot 1.
        assertTrue(has(out, "mainhand=1 neo_kamen_rider_time:dragon_rod offhand=1 minecraft:stone") && has(out, "1=1 minecraft:beef"), out::toString);
        out = run("key skill", "status");
        // A second press dismisses the rod and returns the stone to slot 0 and the beef to the
        // offhand.
        assertTrue(has(out, "mainhand=1 minecraft:stone offhand=1 minecraft:beef") && has(out, "[status] inventory 0=1 minecraft:stone"), out::toString);
        run("key skill", "key wheel", "scroll -1", "key change", "tick 20");
        assertFalse(has(run("status"), "dragon_rod"), "a form change clears the weapon");
    }

    @Test
    void weaponRefusedWithoutAFreeSlotForTheOffhand() {
        run("equip offhand minecraft:beef");
        // Thirty-six stacks of bones fill every inventory slot, leaving nowhere to store the
        // offhand beef.
        for (int i = 0; i < 36; i++) run("give minecraft:bone 64");
        wear(2);
        List<String> out = run("key skill", "status");
        assertTrue(has(out, "[actionbar] One free inventory slot is needed to store your offhand item.") && has(out, "offhand=1 minecraft:beef"), out::toString);
    }

    @Test
    void pegasusBowgunShootsAndZooms() {
        wear(3);
        run("key skill", "spawn zombie 0 0 6", "look 0 0");
        List<String> out = run("use", "tick 3", "status");
        // One shot plays the arrow sound, deals 20 and costs 2 energy.
        assertTrue(has(out, "[sound] minecraft:entity.arrow.shoot") && has(out, "took 20.0 (arrow)") && has(out, "kuuga_energy=98"), out::toString);
        assertTrue(has(run("use"), "[use] nothing happens"), "cooldown of 20 ticks");
        run("tick 20");
        // Holding use for 10 ticks zooms in, which the frame shows as a field-of-view factor of
        // 0.78.
        out = run("use hold", "tick 10", "frame");
        assertTrue(has(out, "fov 0.78"), out::toString);
        run("release", "tick 20", "/kuuga energy 1");
        assertTrue(has(run("use"), "server FAIL"), "too little energy");
    }

    @Test
    void titanSwordBreakerThenSeismicStrike() {
        wear(4);
        run("key skill");
        List<String> out = run("use", "status");
        assertTrue(has(out, "[actionbar] Titan Breaker!") && has(out, "titan_breaker_attack, amount=4.0") && has(out, "titan_breaker_armor, amount=7.0"), out::toString);
        out = run("spawn zombie 0 0 4", "look 0 0", "use", "tick 20", "status");
        // While the breaker runs, each use is a seismic strike: 8 damage to the zombie four blocks
        // ahead, a crack and energy down to 80.
        assertTrue(has(out, "took 8.0 (player_attack)") && has(out, "[crack]") && has(out, "kuuga_energy=80"), out::toString);
        // Two scrolls select Dragon, so this change leaves Titan and drops the breaker's
        // modifiers.
        run("key wheel", "scroll -1", "scroll -1", "key change", "tick 20");
        assertFalse(has(run("status"), "titan_breaker"), "leaving Titan ends the breaker");
    }

    @Test
    void dragonRodSlowsTheWorldButNotItsOwner() {
        wear(2);
        run("key skill", "spawn zombie 3 0 0");
        List<String> out = run("use", "status");
        assertTrue(has(out, "KuugaTimePacket[active=true"), out::toString);
        String before = line(out, "game time");
        out = run("tick 10", "status");
        long time = Long.parseLong(before.replaceAll(".*game time (\\d+) age (\\d+)", "$1"));
        long age = Long.parseLong(before.replaceAll(".*game time (\\d+) age (\\d+)", "$2"));
        // Over 10 ticks the world advances 2 while the owner ages 10, so the world runs one tick
        // in five.
        assertTrue(has(out, "game time " + (time + 2) + " age " + (age + 10)), out::toString);
        out = run("use");
        assertTrue(has(out, "KuugaTimePacket[active=false"), out::toString);
        // The slow is started again, then a logout ends it, so the next login syncs it as
        // inactive.
        out = run("use", "logout", "login", "status");
        assertTrue(has(out, "KuugaTimePacket[active=false"), "logging out ends it");
        out = run("give neo_kamen_rider_time:titan_sword", "select 1", "use", "give neo_kamen_rider_time:pegasus_bowgun", "select 2", "use");
        assertTrue(has(out, "titan_sword: client SUCCESS, server FAIL") && has(out, "pegasus_bowgun: client SUCCESS, server FAIL"), "weapons of another form");
    }

    @Test
    void clientSlowsItsParticlesAndShowsAfterimages() {
        wear(2);
        run("tick 80", "key skill", "sneak on", "key skill", "sneak off", "tick 9");
        assertTrue(line(run("status"), "client particles").contains("oldest 9 ticks, {minecraft:cloud=14}"), "particles age every tick before");
        run("use", "tick 20");
        String particles = line(run("status"), "client particles");
        // Twenty slowed ticks age the clouds only 4, from 9 to 13, the one-in-five rate. The
        // afterimage dust in the Dragon colour shows up beside them.
        assertTrue(particles.contains("oldest 13 ticks, {minecraft:cloud=14") && particles.contains("minecraft:dust(0.10 0.37 1.00)"), particles);
    }

    @Test
    void ultimateCorruptionTurnsToDarkEyesThenCoolsDown() {
        henshin(true, 1);
        // After 2330 ticks the HUD's control reading begins with 5 and the plain Ultimate helmet
        // is still worn; 70 more ticks turn it to Dark Eyes.
        List<String> out = run("tick 2330", "frame", "status");
        assertTrue(has(out, "| CONTROL 5") && has(out, "kuuga_ultimate_form_helmet"), out::toString);
        out = run("tick 70", "status");
        assertTrue(has(out, "[actionbar] A escuridao esta consumindo o Amadam...") && has(out, "kuuga_ultimate_dark_eyes_helmet"), out::toString);
        run("/kuuga energy 100");
        out = run("tick 1300", "status");
        String health = line(out, "[status] health");
        assertTrue(health.contains("darkness") && health.contains("slowness") && !health.contains("speed"), health);
        // Releasing Dark Eyes starts the three-minute lockout. The cooldown text is matched by
        // containment, so any value starting with 35 passes.
        out = run("key henshin", "tick 12", "status");
        assertTrue(has(out, "[actionbar] Amadam sobrecarregado: Ultimate bloqueada por 3 minutos.") && has(out, "kuuga_ultimate_cooldown_ticks=35"), out::toString);
        out = henshin(true, 1);
        assertTrue(has(out, "[actionbar] Ultimate: recuperacao do Amadam (") && !has(out, "HenshinPacket"), out::toString);
        // 3600 ticks, three minutes at 20 per second, outlast the lockout, but 40 energy is under
        // the 50% Ultimate needs.
        run("tick 3600", "/kuuga energy 40");
        out = henshin(true, 1);
        assertTrue(has(out, "[actionbar] Ultimate requer pelo menos 50% de energia do Amadam.") && !has(out, "HenshinPacket"), out::toString);
        run("/kuuga energy 100");
        out = henshin(true, 1);
        assertTrue(line(out, "HenshinPacket").contains("formId=10"), out::toString);
        // Leaving Dark Eyes while a form change runs still starts the cooldown once it ends.
        run("tick 2400", "key wheel shift", "key change", "tick 2", "/kuuga energy 0");
        out = run("tick 12");
        assertTrue(has(out, "[actionbar] Amadam sobrecarregado: Ultimate bloqueada por 3 minutos."), out::toString);
    }

    @Test
    void amazingMightyAirPunchStopsAtWalls() {
        henshin(true, 0);
        run("spawn zombie 0 0 5", "look 0 0");
        List<String> out = run("leftclick", "tick 8");
        assertTrue(has(out, "KuugaControlPacket[action=9") && has(out, "took 6.0 (player_attack)"), out::toString);
        // After 40 ticks a stone block goes between the player and the zombie, three blocks out,
        // and the same punch hurts nothing.
        out = run("tick 40", "setblock 0 65 3 stone", "leftclick", "tick 8");
        assertFalse(has(out, "[hurt]"), out::toString);
    }
}
