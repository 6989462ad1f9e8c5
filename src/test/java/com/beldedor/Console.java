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

    /** The lines of the output that contain the text. */
    static List<String> grep(List<String> lines, String text) {
        return lines.stream().filter(l -> l.contains(text)).toList();
    }
}
