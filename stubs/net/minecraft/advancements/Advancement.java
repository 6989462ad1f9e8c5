// Stand-in for Minecraft 1.21.1 (not the real game): an advancement: its criteria and title.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.network.chat.Component;

public record Advancement(List<String> criteria, Component title) {}
