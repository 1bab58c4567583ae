package de.selnolia.grieferinfoportal.gui;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;

import org.apache.commons.lang3.StringUtils;

import org.lwjgl.input.Keyboard;

/**
 * Text field that keeps submitted texts in the given list, newest at index 0, and steps through
 * them with the up and down arrow keys.
 */
public class GiGuiHistoryTextField extends GuiTextField {
    private final List<String> history;
    private int currIndex = 0;

    public GiGuiHistoryTextField(final int id, final FontRenderer fontRenderer, final int xPosition, final int yPosition, final int width, final int height, final List<String> history) {
        super(id, fontRenderer, xPosition, yPosition, width, height);
        this.history = history;
    }

    /**
     * Adds the current text at the front unless it equals the newest entry, so repeats in a row
     * are stored once.
     */
    public void storeHistory() {
        if (this.history.isEmpty()) {
            this.history.add(0, this.func_146179_b());
            return;
        }

        if (!Objects.equals(this.func_146179_b(), this.history.get(0))) {
            this.history.add(0, this.func_146179_b());
        }
    }

    @Override
    public boolean func_146201_a(final char typedChar, final int keyCode) {
        super.func_146201_a(typedChar, keyCode);

        // Without focus only the base handling runs; true is returned either way.
        if (!this.func_146206_l()) {
            return true;
        }

        // Return stores non-empty text and resets the position to the newest entry.
        if (keyCode == Keyboard.KEY_RETURN) {
            final String text = this.func_146179_b();
            if (!text.isEmpty()) {
                this.storeHistory();
                this.currIndex = 0;
            }
        } else if (keyCode == Keyboard.KEY_UP) {
            if (this.currIndex < this.history.size() - 1) {
                if (this.currIndex < 0) {
                    this.currIndex = 0;
                    this.func_146180_a(this.history.get(this.currIndex));
                    return true;
                }
                if (StringUtils.isEmpty(this.func_146179_b())) {
                    // With an empty field the entry at the current index is shown, so the first
                    // press shows entry 0 and the next one entry 1.
                    this.func_146180_a(this.history.get(this.currIndex));
                    return true;
                }
                this.func_146180_a(this.history.get(++this.currIndex));
                return true;
            } else {
                if (history.isEmpty()) {
                    return true;
                }
                this.func_146180_a(this.history.get(this.history.size() - 1));
            }
        } else if (keyCode == Keyboard.KEY_DOWN) {
            if (this.currIndex > 0) {
                --this.currIndex;
                this.func_146180_a(this.history.get(this.currIndex));
            } else if (this.currIndex == 0) {
                // Stepping below 0 clears the field; the next up arrow then restarts at entry
                // 0.
                --this.currIndex;
                this.func_146180_a("");
            }
        }

        return true;
    }
}
