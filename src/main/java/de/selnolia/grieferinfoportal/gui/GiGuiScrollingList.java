/*
 * Base list that fits a Forge scrolling list to a parent screen, taking the parent's client, font
 * and screen size, and sizes its content from the given element list; subclasses handle item
 * selection.
 */
package de.selnolia.grieferinfoportal.gui;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.GuiScrollingList;

public abstract class GiGuiScrollingList<T extends GuiScreen, E> extends GuiScrollingList {
    private final List<E> elementList;
    private final FontRenderer font;

    protected GiGuiScrollingList(final T parent, final int listWidth, final List<E> elementList, final int top, final int bottom, final int left, final int slotHeight) {
        // The parent's client and size fields must already be set when this runs.
        super(parent.field_146297_k, listWidth, parent.field_146295_m, top, bottom, left, slotHeight, parent.field_146294_l, parent.field_146295_m);
        this.elementList = elementList;
        this.font = parent.field_146297_k.field_71466_p;
    }

    /**
     * Read from the list each time, so changes to the same list object show without rebuilding.
     */
    protected int getSize() {
        return this.elementList.size();
    }

    /**
     * Left empty so nothing is drawn behind the rows.
     */
    protected void drawBackground() {
    }

    protected int getContentHeight() {
        // Five elements with a slot height of 12 give 61.
        return this.getSize() * this.slotHeight + 1;
    }

    protected abstract void handleItemSelection(final int index);

    public FontRenderer getFont() {
        return this.font;
    }
}
