// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed-width glyphs of 6 pixels; a formatting code (the section sign and the character after it)
 * has no width. Every string drawn is recorded with its position, so the host can show what a
 * screen drew.
 */
public class FontRenderer {
    public static final int GLYPH_WIDTH = 6;

    /** A string drawn: its text and where. */
    public static class Drawn {
        public final String text;
        public final int x;
        public final int y;

        Drawn(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    public int field_78288_b = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return func_175065_a(text, x, y, color, true);
    }

    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(new Drawn(text, (int) x, (int) y));
        return (int) x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += GLYPH_WIDTH;
            }
        }
        return width;
    }

    public String func_78269_a(String text, int width) {
        int used = 0;
        int end = 0;
        while (end < text.length()) {
            if (text.charAt(end) == '\u00a7') {
                end = Math.min(end + 2, text.length());
                continue;
            }
            if (used + GLYPH_WIDTH > width) {
                break;
            }
            used += GLYPH_WIDTH;
            end++;
        }
        return text.substring(0, end);
    }

    /** Wraps at spaces (a word wider than the line is broken); formatting codes carry over. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String carried = "";
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(candidate) <= width || line.isEmpty() && func_78256_a(word) <= width) {
                    line = candidate;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.add(carried + line);
                    carried = formatCodes(carried + line);
                }
                line = word;
                while (func_78256_a(line) > width && width >= GLYPH_WIDTH) {
                    String head = func_78269_a(line, width);
                    lines.add(carried + head);
                    carried = formatCodes(carried + head);
                    line = line.substring(head.length());
                }
            }
            lines.add(carried + line);
        }
        return lines;
    }

    public int func_78267_b(String text, int width) {
        return field_78288_b * func_78271_c(text, width).size();
    }

    private static String formatCodes(String text) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                codes.append(text, i, i + 2);
                i++;
            }
        }
        return codes.toString();
    }
}
