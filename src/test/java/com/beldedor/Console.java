package com.beldedor;

import java.util.List;

import standin.host.Host;
import standin.host.Out;
import standin.host.Verbs;
import standin.mixin.MixinBoot;

/**
 * Runs console lines on the one stand-in host of the test JVM, as a player types them. Only
 * strings cross this class, so no game class loads before the mixins are booted.
 */
final class Console {
    static {
        MixinBoot.bootFromModsToml();
        Host.realTime = false;
        Verbs.start();
    }

    private Console() {}

    /** A new world with a new player at permission level 4, as if the game had just started. */
    static void newWorld() {
        Host.newWorld();
        Out.take();
    }

    /** Runs the lines and returns everything they printed. */
    static List<String> run(String... lines) {
        for (String line : lines) Verbs.run(line);
        return Out.take();
    }

    /** Opens the wheel (the Amazing/Ultimate page with shift), steps the selection forward and presses henshin; the henshin ends. */
    static List<String> henshin(boolean advanced, int steps) {
        run(advanced ? "key wheel shift" : "key wheel");
        for (int i = 0; i < steps; i++) run("scroll -1");
        return run("key henshin", "tick 70");
    }

    /** Whether a line of the output contains the text. */
    static boolean has(List<String> lines, String text) {
        return lines.stream().anyMatch(l -> l.contains(text));
    }

    /** The first line of the output that contains the text, or "" when none does. */
    static String line(List<String> lines, String text) {
        return lines.stream().filter(l -> l.contains(text)).findFirst().orElse("");
    }

    /** Lets the ticks take real time, for the client's wall-clock animations. */
    static void realTime(boolean on) {
        Host.realTime = on;
    }
}
