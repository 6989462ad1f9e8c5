// Stand-in for Minecraft 1.21.1 (not the real game): math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float amount, float start, float end) { return start + amount * (end - start); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    /**
     * Exact here; Minecraft reads sine and cosine from a lookup table.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
}
