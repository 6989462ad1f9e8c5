// Stand-in for Minecraft 1.21.1 client (not the real game): an open screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;
    public Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
}
