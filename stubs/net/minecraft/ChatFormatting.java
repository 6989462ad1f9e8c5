// Stand-in for Minecraft 1.21.1 (not the real game): chat colours and styles.
package net.minecraft;

public enum ChatFormatting { BLACK, GRAY, DARK_RED, RED, GOLD, GREEN, AQUA, LIGHT_PURPLE, WHITE, BOLD }
