/*
 * Drives the client through console lines and checks what a frame prints: the HUD text and pixels,
 * the transformation pose, the Arcle layer, the skin swaps and the armour materialization. Each
 * test starts in a new world. The pose test needs wall-clock animations, so it switches real time
 * on, and the after-test hook switches it off again.
 */
package com.beldedor;

import static com.beldedor.Console.has;
import static com.beldedor.Console.line;
import static com.beldedor.Console.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 26 to 29: the HUD and the wheel, the henshin pose and the Arcle, the skin mask and the armour. */
class ClientTest {
    @BeforeEach
    void newWorld() {
        Console.newWorld();
    }

    @AfterEach
    void fast() {
        Console.realTime(false);
    }

    /**
     * Reads the number after "bone=" in a frame line; a missing bone gives -1 instead of throwing.
     */
    private static float scale(String frame, String bone) {
        Matcher m = Pattern.compile(bone + "=([0-9.]+)").matcher(frame);
        return m.find() ? Float.parseFloat(m.group(1)) : -1;
    }

    @Test
    void hudShowsTheRingAndBlinksAtLowEnergy() throws IOException {
        assertTrue(has(run("frame"), "hud text: (none)"), "nothing is drawn before the Arcle is owned");
        run("give neo_kamen_rider_time:arcle_item", "use", "tick 20");
        File png = File.createTempFile("hud", ".png");
        List<String> out = run("frame " + png);
        assertTrue(has(out, "hud text: AMADAM | 20/20 | Human"), out::toString);
        BufferedImage hud = ImageIO.read(png);
        // Game time 20: the low-energy marker is lit; ten ticks later it is off.
        assertTrue((hud.getRGB(47, 73) & 0xFFFFFF) == 0xFF736E, Integer.toHexString(hud.getRGB(47, 73)));
        run("tick 10", "frame " + png);
        assertFalse((ImageIO.read(png).getRGB(47, 73) & 0xFFFFFF) == 0xFF736E);
        // Dying awakens the player and 70 ticks finish that henshin. The second death comes while
        // transformed, so it exhausts the Amadam, which the HUD reports as recovering.
        run("die", "tick 70", "die", "tick 1");
        assertTrue(has(run("frame"), "| Amadam recovering..."));
        // With every form unlocked, one scroll on the shift page selects Ultimate, and after its
        // 70-tick henshin the control reads 100%.
        run("/kuuga unlock all", "key wheel shift", "scroll -1", "key henshin", "tick 70");
        assertTrue(has(run("frame"), "| CONTROL 100% | Ultimate Form"));
    }

    @Test
    void henshinPoseArcleAndMaterialization() {
        // Ticks must take real time here. At 20 per second, 80 ticks land at 4 s, inside the belt
        // pose, and 60 more reach 7 s, after it.
        Console.realTime(true);
        run("/kuuga unlock mighty", "camera third", "key wheel", "scroll -1", "key henshin");
        List<String> out = run("frame");
        assertTrue(has(out, "layer KuugaArcleRenderLayer cubes=158 [entity_cutout_no_cull neo_kamen_rider_time:textures/item/arcle.png x79"), out::toString);
        assertTrue(has(out, "skin minecraft:textures/entity/player/wide/steve.png"), out::toString);
        run("tick 80");
        out = run("frame");
        String armour = line(out, "armour HEAD");
        // Midway, the boots are further materialized than the helmet, whose scale is still near
        // zero.
        assertTrue(scale(armour, "RightBoot") > scale(armour, "head") && scale(armour, "head") < 0.01, armour);
        assertTrue(has(out, "glowmask.png") && has(out, "skin minecraft:textures/entity/player/wide/steve.png"), out::toString);
        // The belt pose of the keyframes, from 3.2 s to 5.5 s: the right arm at (-40°, 0°, 25°).
        assertTrue(line(out, "model right_arm").contains("xRot=-0.70 yRot=0.00 zRot=0.44"), out::toString);
        // Once the armour is complete, the Arcle layer stops drawing, the skin turns transparent
        // under full armour and the arm has left the belt pose.
        run("tick 60");
        out = run("frame");
        assertTrue(has(out, "layer KuugaArcleRenderLayer drew nothing") && has(out, "skin neo_kamen_rider_time:textures/entity/transparent_player.png"), out::toString);
        assertTrue(line(out, "armour HEAD").contains("head=1.00") && !line(out, "model right_arm").contains("xRot=-0.70"), out::toString);
        out = run("camera first", "frame");
        assertTrue(has(out, "skin neo_kamen_rider_time:textures/entity/kuuga_arms_mighty.png"), out::toString);
        assertTrue(has(out, "arm RIGHT drawn by mod (vanilla cancelled)"), out::toString);
    }
}
