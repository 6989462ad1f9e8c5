// Stand-in for NeoForge 21.1 (not the real one): the loaded mods.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>();
    public static ModList get() { return INSTANCE; }
    public void add(String modId) { mods.add(modId); }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
