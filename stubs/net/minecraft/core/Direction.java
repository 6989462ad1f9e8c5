// Stand-in for Minecraft 1.21.1 (not the real game): directions and axes.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;
    public enum Axis { X, Y, Z }
}
