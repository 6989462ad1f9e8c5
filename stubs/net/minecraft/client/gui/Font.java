// Stand-in for Minecraft 1.21.1 client rendering (not the real game): a tiny 3x5 bitmap font, 6 pixels per character.
package net.minecraft.client.gui;

public class Font {
    public static final int ADVANCE = 6;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789%/!(),.:[]-+";
    /** Five octal digits per character, one per row from the top: 4 = left column, 2 = middle, 1 = right. */
    private static final String GLYPHS = "2575565656344436555674647746443455355755722271115255655444475775565555255526564425563656553421672222"
            + "5555755552557755525555222712477555726227612476121655711746163475771222757577571651245112442220212221"
            + "4222400024000020202032223622260070002720";

    public int width(String text) { return text.length() * ADVANCE; }

    /** The glyph of a character as 15 bits, row by row from the top, 3 bits a row; unknown characters are a full block. */
    public int glyph(char c) {
        if (c == ' ') return 0;
        int i = CHARS.indexOf(Character.toUpperCase(c));
        return i < 0 ? 0x7FFF : Integer.parseInt(GLYPHS.substring(i * 5, i * 5 + 5), 8);
    }
}
