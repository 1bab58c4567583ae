/*
 * Renders a dropdown's options as a scrolling slot list and reports clicks back to the owning
 * GiGuiDropdown, which holds the selected index and whether the list is open.
 */
package de.selnolia.grieferinfoportal.gui;

import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotDropdownElementList<E> extends GiGuiScrollingList<GiGuiDropdown, E> {

    private final GiGuiDropdown parent;
    private List<E> options;
    private final E elementToHighlight;

    public GuiSlotDropdownElementList(GiGuiDropdown parent, int yPos, List<E> options, int listWidth, int slotHeight, E elementToHighlight) {

        // The height covers all options plus one spare slot, capped 84 pixels above the current
        // screen's bottom: yPos 40 with 5 options of 12 gives 112, which a 200-high screen (cap
        // 116) leaves unchanged.
        super(parent, listWidth, options, yPos, Math.min(yPos + (options.size() * slotHeight) + slotHeight, parent.field_146297_k.field_71462_r.field_146295_m - 84), parent.getXPos(), slotHeight);
        this.parent = parent;
        this.options = options;
        this.elementToHighlight = elementToHighlight;
    }

    protected void elementClicked(int index, boolean doubleClick) {
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index) {
        // Closes the list before selecting the index.
        this.parent.toggleListView();
        this.parent.selectElementIndex(index);
    }

    protected boolean isSelected(int index) {
        return index == parent.getSelectedElementIndex();
    }

    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {

        // Skips drawing for an empty list, an index past the end, or a hidden list.
        if (this.options.isEmpty() || this.options.size() <= slotIdx || !this.parent.isListDisplayed()) {
            return;
        }

        int y = height / 2 + top - getFont().field_78288_b / 2;

        E currentElement = this.options.get(slotIdx);

        // Text is cut to listWidth - 3, starts 3 pixels in from the left, and is yellow only when
        // it equals elementToHighlight.
        this.getFont().func_78276_b(
                this.getFont().func_78269_a(currentElement.toString(), this.listWidth - 3),
                this.left + 3,
                y,
                currentElement.equals(this.elementToHighlight) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY
        );

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        GlStateManager.func_179094_E();

        GlStateManager.func_179121_F();
    }

    public void setOptions(List<E> options) {
        this.options = options;
        // After the options are swapped, the selection is worked out again from the content of the
        // dropdown's text field.
        parent.selectElementIndex(parent.getTextField().func_146179_b());
    }
}
