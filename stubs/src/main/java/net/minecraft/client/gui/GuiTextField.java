// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

/** A one-line text field: a click inside focuses it, typed text goes in at the cursor. */
public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int xPosition;
    private final int yPosition;
    private final int width;
    private final int height;
    private String text = "";
    private int cursor;
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        func_146202_e();
    }

    public void func_146202_e() {
        cursor = text.length();
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
            cursor = Math.min(cursor, length);
        }
    }

    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        // Only these five keys and plain characters are handled here, unlike Minecraft, which also
        // handles Delete, Shift selection, Ctrl word moves and Ctrl+A/C/V/X.
        switch (keyCode) {
            case 14: // Backspace
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case 199: // Home
                cursor = 0;
                return true;
            case 203: // Left
                cursor = Math.max(0, cursor - 1);
                return true;
            case 205: // Right
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case 207: // End
                func_146202_e();
                return true;
            default:
                if (typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7' || text.length() >= maxLength) {
                    return false;
                }
                text = text.substring(0, cursor) + typedChar + text.substring(cursor);
                cursor++;
                return true;
        }
    }

    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        // This stub ignores the button and never moves the cursor, unlike Minecraft, which places
        // the cursor at a left click inside a focused field.
        func_146195_b(mouseX >= xPosition && mouseX < xPosition + width && mouseY >= yPosition && mouseY < yPosition + height);
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146178_a() {
    }

    /** Draws the text; a focused field shows its cursor as "_". */
    public void func_146194_f() {
        font.func_78276_b(focused ? text.substring(0, cursor) + "_" + text.substring(cursor) : text,
                xPosition + 4, yPosition + (height - 8) / 2, 14737632);
    }
}
