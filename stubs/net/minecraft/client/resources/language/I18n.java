// Stand-in for Minecraft 1.21.1 (not the real game): client-side translation lookup.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;

public final class I18n {
    public static String get(String key, Object... args) { return Component.translatable(key, args).getString(); }
}
