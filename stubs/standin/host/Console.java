// Stand-in host (not Minecraft/NeoForge): the start command: boots the mixins, loads the mod and runs console lines from a script or standard input.
package standin.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.mixin.MixinBoot;

public final class Console {
    public static void main(String[] args) throws IOException {
        MixinBoot.bootFromModsToml();
        Verbs.start();
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                Verbs.run(line);
            }
        }
    }
}
