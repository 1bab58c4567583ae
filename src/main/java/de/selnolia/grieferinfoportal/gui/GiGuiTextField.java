/*
 * Text field that starts out holding a placeholder text and empties itself on a click while its
 * text still equals that placeholder.
 */
package de.selnolia.grieferinfoportal.gui;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;

public class GiGuiTextField extends GuiTextField {
    /**
     * Defaults to empty, so the shorter constructor starts with an empty field.
     */
    private String placeholderText = "";

    public GiGuiTextField(final int id, final FontRenderer fontRenderer, final int xPosition, final int yPosition, final int width, final int height) {
        super(id, fontRenderer, xPosition, yPosition, width, height);
        this.func_146180_a(this.placeholderText);
    }

    public GiGuiTextField(final int id, final FontRenderer fontRenderer, final int xPosition, final int yPosition, final int width, final int height, final String placeholderText) {
        super(id, fontRenderer, xPosition, yPosition, width, height);
        this.placeholderText = placeholderText;
        this.func_146180_a(this.placeholderText);
    }

    @Override
    public void func_146192_a(final int mouseX, final int mouseY, final int mouseButton) {
        super.func_146192_a(mouseX, mouseY, mouseButton);
        // The check runs after the base click handling on every click passed in, so even text
        // typed to equal the placeholder is cleared.
        if (this.func_146179_b().equals(this.placeholderText)) {
            this.func_146180_a("");
        }
    }
}
