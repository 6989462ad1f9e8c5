// Stand-in for Minecraft 1.21.1 client (not the real game): a key binding that counts presses until they are consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { this.name = name; this.keyCode = keyCode; this.category = category; }

    /** Called when the game registers the mapping (RegisterKeyMappingsEvent). */
    public static void register(KeyMapping mapping) { if (!ALL.contains(mapping)) ALL.add(mapping); }
    public static List<KeyMapping> all() { return ALL; }
    /** A physical key press: every registered mapping on that key counts a click. */
    public static void click(int keyCode) { for (KeyMapping m : ALL) if (m.keyCode == keyCode) m.clickCount++; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public String getName() { return name; }
    public String getCategory() { return category; }
    public int getKeyCode() { return keyCode; }
}
