// Stand-in for Minecraft 1.21.1 (not the real game): literal or translated chat text with styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent withStyle(ChatFormatting... formats) { styles.addAll(Arrays.asList(formats)); return this; }
    public List<ChatFormatting> getStyles() { return styles; }
    public String getKey() { return key; }

    /** Fills %s and %n$s from the arguments, components resolved too. */
    @Override public String getString() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int end = i + 1, index = next;
            while (end < pattern.length() && Character.isDigit(pattern.charAt(end))) end++;
            if (end > i + 1 && end + 1 < pattern.length() && pattern.charAt(end) == '$') { index = Integer.parseInt(pattern.substring(i + 1, end)) - 1; end++; }
            else next++;
            if (end < pattern.length() && pattern.charAt(end) == 's') {
                // An argument index past the end gives an empty string here; the game treats it as
                // a format error.
                Object arg = index < args.length ? args[index] : "";
                out.append(arg instanceof Component c2 ? c2.getString() : String.valueOf(arg));
                i = end;
            } else if (pattern.charAt(i + 1) == '%') { out.append('%'); i++; }
            else out.append(c);
        }
        return out.toString();
    }
    @Override public String toString() { return getString(); }
}
