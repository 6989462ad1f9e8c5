// Stand-in for Minecraft 1.21.1 client rendering (not the real game): paints the HUD into an image through the pose matrix and records text and items.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private static final float DOT = 1.4F;
    private final BufferedImage image;
    private final PoseStack pose = new PoseStack();
    public final List<String> texts = new ArrayList<>(), items = new ArrayList<>();

    public GuiGraphics(BufferedImage image) { this.image = image; }

    /**
     * Gives the image size here; the game gives the scaled window size.
     */
    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }
    public PoseStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paint(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color);
    }

    /**
     * No drop shadow is drawn here, though the game's drawString draws one by default.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        texts.add(text);
        for (int i = 0; i < text.length(); i++) {
            int bits = font.glyph(text.charAt(i));
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((bits >> (14 - row * 3 - col) & 1) == 0) continue;
                    float px = x + i * Font.ADVANCE + col * DOT, py = y + 1 + row * DOT;
                    paint(px, py, px + DOT, py + DOT, color);
                }
            }
        }
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }

    /** A 16x16 square in a colour taken from the item id stands for the item's icon. */
    public void renderItem(ItemStack stack, int x, int y) {
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        items.add(id);
        paint(x, y, x + 16, y + 16, 0xFF000000 | id.hashCode() & 0xFFFFFF);
    }

    /** Blends the colour over every pixel whose centre, mapped back through the pose, lies in the rectangle. */
    private void paint(float x1, float y1, float x2, float y2, int color) {
        int alpha = color >>> 24;
        // Zero alpha draws nothing here, text included, whereas the game's font draws such text
        // colours opaque.
        if (alpha == 0) return;
        Matrix4f matrix = pose.last().pose(), inverse = new Matrix4f(matrix).invert();
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] corner : new float[][]{{x1, y1}, {x2, y1}, {x1, y2}, {x2, y2}}) {
            Vector3f v = matrix.transformPosition(new Vector3f(corner[0], corner[1], 0F));
            minX = Math.min(minX, v.x); minY = Math.min(minY, v.y); maxX = Math.max(maxX, v.x); maxY = Math.max(maxY, v.y);
        }
        Vector3f p = new Vector3f();
        for (int py = Math.max(0, (int) Math.floor(minY)); py < Math.min(image.getHeight(), Math.ceil(maxY)); py++) {
            for (int px = Math.max(0, (int) Math.floor(minX)); px < Math.min(image.getWidth(), Math.ceil(maxX)); px++) {
                inverse.transformPosition(p.set(px + .5F, py + .5F, 0F));
                if (p.x < x1 || p.x >= x2 || p.y < y1 || p.y >= y2) continue;
                int dst = image.getRGB(px, py), out = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int s = color >> shift & 0xFF, d = dst >> shift & 0xFF;
                    out |= (s * alpha + d * (255 - alpha)) / 255 << shift;
                }
                int outAlpha = alpha + (dst >>> 24) * (255 - alpha) / 255;
                image.setRGB(px, py, outAlpha << 24 | out);
            }
        }
    }
}
