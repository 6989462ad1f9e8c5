/*
 * Checks that the mod comes up inside the host. Items must land in the registry with the right
 * classes and the creative tab must follow combat. The kuuga command and the state packets must
 * answer, and the armour-slot mixin must block clicks. Each test starts from a new world.
 */
package com.beldedor;

import static com.beldedor.Console.has;
import static com.beldedor.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 9: the mod starts in the host, its tab, commands and state packets. */
class LoadingTest {
    @BeforeEach
    void newWorld() {
        Console.newWorld();
    }

    @Test
    void modStartFillsRegistersAndAnswersCommands() {
        List<String> out = run("give neo_kamen_rider_time:kuuga_titan_form_boots", "give neo_kamen_rider_time:rising_titan_sword", "/kuuga status", "status");
        assertTrue(has(out, "[give] neo_kamen_rider_time:kuuga_titan_form_boots"), out::toString);
        assertTrue(has(out, "[command] Owned: false, awakened: false, kills: 0, energy: 100"), out::toString);
        // The login sync reached the client through the registered payload codec.
        assertTrue(has(out, "client has KuugaStatePacket[flags=0, energy=100"), out::toString);
    }

    /** Loaded only once the host has booted the mixins, so the game classes it names are the mixed ones. */
    static final class Registered {
        /**
         * Walks the whole item registry and keeps the mod's entries as "path=SimpleClassName", so
         * a test can check both an id and the class it was registered with.
         */
        static List<String> items() {
            List<String> items = new ArrayList<>();
            BuiltInRegistries.ITEM.entries().forEach((id, item) -> {
                if (id.getNamespace().equals(BeldeDor.MODID)) items.add(id.getPath() + "=" + item.getClass().getSimpleName());
            });
            return items;
        }
    }

    @Test
    void registersTheArcleTheLegacyItemsAndEveryArmourPiece() {
        List<String> items = Registered.items();
        // The count of 61 covers every item in the mod's namespace, so adding or removing one
        // changes it.
        assertEquals(61, items.size(), items::toString);
        assertTrue(items.contains("arcle_item=ArcleItem") && items.contains("ultimate_arcle=Item"), items::toString);
        // Each weapon comes in plain, rising and ultimate ids, and the rod and the sword share one
        // class.
        for (String prefix : new String[]{"", "rising_", "ultimate_"}) {
            assertTrue(items.contains(prefix + "pegasus_bowgun=KuugaWeaponBowgun"), items::toString);
            assertTrue(items.contains(prefix + "dragon_rod=KuugaWeaponSword") && items.contains(prefix + "titan_sword=KuugaWeaponSword"), items::toString);
        }
        for (KuugaForm form : KuugaForm.values())
            for (String piece : new String[]{"_helmet", "_chestplate", "_leggings", "_boots"})
                assertTrue(items.contains(form.id + piece + "=KuugaArmorItem"), form.id + piece);
    }

    @Test
    void creativeTabFollowsCombatWithTheArcle() {
        List<String> out = run("tabs");
        assertTrue(has(out, "[tab] neo_kamen_rider_time:kuuga after minecraft:combat: \"Kamen Rider Kuuga\" icon 1 neo_kamen_rider_time:arcle_item items [1 neo_kamen_rider_time:arcle_item]"), out::toString);
    }

    @Test
    void statePacketEverySecondAndClientStateAgrees() {
        run("give neo_kamen_rider_time:arcle_item", "use");
        List<String> out = run("tick 20");
        // Twenty ticks are one second, and exactly one state packet goes out in them, carrying the
        // 20 energy and 20 capacity of a fresh absorb.
        assertTrue(out.stream().filter(l -> l.startsWith("[packet -> client] KuugaStatePacket")).count() == 1, out::toString);
        assertTrue(has(out, "KuugaStatePacket[flags=1, energy=20, kills=0, forms=0, capacity=20"), out::toString);
        // The wheel asks KuugaClientState: Growing is locked until the awakening.
        out = run("key wheel", "frame");
        assertTrue(has(out, "hud text: AMADAM | 20/20 | Human | Forms | [X] | Growing Form"), out::toString);
    }

    @Test
    void slotLockMixinCancelsClicksOnLockedKuugaArmour() {
        // Without the lock a click picks the piece up.
        List<String> out = run("equip chest minecraft:iron_chestplate", "click 6");
        // Slot 6 is the chest slot of the player's inventory menu, so this click lifts the iron
        // chestplate onto the cursor.
        assertTrue(has(out, "[click] slot 6 holds empty, cursor holds 1 minecraft:iron_chestplate"), out::toString);
        // The second click puts the chestplate back. The slot is then emptied so the henshin is
        // not refused for worn armour.
        run("click 6", "/kuuga unlock mighty", "equip chest air");
        Console.henshin(false, 1);
        // Once transformed, the same click leaves the Mighty chestplate in its slot and the cursor
        // empty.
        out = run("click 6");
        assertTrue(has(out, "[click] slot 6 holds 1 neo_kamen_rider_time:kuuga_mighty_form_chestplate, cursor holds empty"), out::toString);
    }
}
