/*
 * Draws pre-split text lines with a single font renderer, which is taken from Minecraft when the
 * one shared instance is created at class load.
 */
package de.selnolia.grieferinfoportal.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public class GuiUtils {
    private static final GuiUtils INSTANCE = new GuiUtils();
    private final FontRenderer font;


    private GuiUtils() {
        this.font = Minecraft.func_71410_x().field_71466_p;
    }

    public void drawToLines(int top, int height, int color, int x, int y, List<String> splittedString, int maxLines) {
        drawToLines(top, height, color, x, y, splittedString, maxLines, false, 0);
    }

    public void drawToLines(int top, int height, int color, int x, int y, List<String> splittedString, int maxLines, boolean withShadow, int maxWidth) {
        // Needs a non-empty list and a maxLines of at least 1, otherwise get fails. Example: 5
        // lines with maxLines 3 give index 2, and because lines remain after it, that line is
        // shortened and ends in "...".
        int maxLineIndex = Math.min(maxLines - 1, splittedString.size() - 1);
        String lastLine = splittedString.get(maxLineIndex);
        int strWidth = this.font.func_78256_a(lastLine);
        final int ellipsisWidth = this.font.func_78256_a("...");
        if ((maxWidth > 0 && strWidth > maxWidth - 6 && strWidth > ellipsisWidth) || maxLineIndex < splittedString.size() - 1) {
            // Rewrites the caller's list in place, so the last shown line ends in "...". Without a
            // maxWidth the line keeps its own width.
            splittedString.set(maxLineIndex, this.font.func_78269_a(lastLine, (maxWidth > 0 ? maxWidth - 6 : strWidth) - ellipsisWidth).trim() + "...");
        }

        if (splittedString.size() > 1) {
            for (int i = 0; splittedString.size() > i && i < maxLines; i++) {
                // Spacing spreads the whole list's line heights over the band, even when fewer
                // lines are drawn. Height 44, 2 lines and font height 9 give (44 - 18) / 3 = 8, so
                // the lines start at top + 8 and top + 25.
                int lineSpace = (height - (splittedString.size() * font.field_78288_b)) / (splittedString.size() + 1);

                if (withShadow) {
                    this.font.func_175063_a(splittedString.get(i), x, top + lineSpace + (this.font.field_78288_b + lineSpace) * i, color);
                } else {
                    this.font.func_78276_b(splittedString.get(i), x, top + lineSpace + (this.font.field_78288_b + lineSpace) * i, color);
                }
            }
        } else {
            // A single line ignores top and height and is drawn at x, y.
            if (withShadow) {
                this.font.func_175063_a(splittedString.get(0), x, y, color);
            } else {
                this.font.func_78276_b(splittedString.get(0), x, y, color);
            }
        }
    }

    public void drawToLines(int top, int color, int x, int y, List<String> splittedString, int maxLines) {
        if (splittedString.size() > 1) {
            for (int i = 0; splittedString.size() > i && i < maxLines; i++) {
                // Uses fixed 5-pixel gaps and adds no ellipsis.
                this.font.func_78276_b(splittedString.get(i), x, top + 5 + (this.font.field_78288_b + 5) * i, color);
            }
        } else {
            this.font.func_78276_b(splittedString.get(0), x, y, color);
        }
    }

    public static GuiUtils getINSTANCE() {
        return INSTANCE;
    }
}
