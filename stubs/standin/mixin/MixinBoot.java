// Stand-in host (not NeoForge/FML): starts Mixin with the mod's mixin configs, as the mod loader does.
package standin.mixin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class MixinBoot {
    private static boolean booted;

    private MixinBoot() {}

    /**
     * Starts Mixin once per JVM with the given configs, on the client side, and gives the
     * transformer to the system class loader. Call before any target class is loaded.
     */
    public static synchronized void boot(String... configs) {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        for (String config : configs) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.gotoPhase(Phase.DEFAULT);
        ((MixinClassLoader) ClassLoader.getSystemClassLoader()).transformer = service.createTransformer();
    }

    /** Boots with the configs named by the {@code [[mixins]]} tables of META-INF/neoforge.mods.toml. */
    public static void bootFromModsToml() {
        boot(modsTomlConfigs().toArray(new String[0]));
    }

    /** The {@code config="..."} values of the {@code [[mixins]]} tables of META-INF/neoforge.mods.toml. */
    public static List<String> modsTomlConfigs() {
        List<String> configs = new ArrayList<>();
        InputStream in = ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml");
        if (in == null) return configs;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String table = "";
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.strip();
                if (line.startsWith("[")) table = line;
                else if (table.equals("[[mixins]]") && line.startsWith("config")) {
                    configs.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configs;
    }
}
