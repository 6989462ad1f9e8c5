// Stand-in host (not Minecraft/NeoForge): the console's output: what the player sees and hears, printed as it happens.
package standin.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Out {
    private static final List<String> LINES = new ArrayList<>();
    private static final Map<String, Integer> PARTICLES = new LinkedHashMap<>();
    public static boolean showPackets = true;

    public static void println(String line) { System.out.println(line); LINES.add(line); }
    public static void packet(String line) { if (showPackets) println(line); else LINES.add(line); }
    /** Particles are summed per tick and printed by flushParticles. */
    public static void particles(String type, int count) { PARTICLES.merge(type, Math.max(1, count), Integer::sum); }
    public static void flushParticles() {
        if (PARTICLES.isEmpty()) return;
        StringBuilder line = new StringBuilder("[particles]");
        PARTICLES.forEach((type, count) -> line.append(' ').append(type).append(" x").append(count));
        PARTICLES.clear();
        println(line.toString());
    }
    /** Everything printed since the last call, then forgotten. */
    public static List<String> take() { List<String> copy = new ArrayList<>(LINES); LINES.clear(); return copy; }
}
