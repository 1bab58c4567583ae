/*
 * Renders the category names as a scrolling list in the left column, starting at x = spacer, with
 * its top at 50 and its bottom 84 above field_146295_m. Clicks forward the row index to
 * CommandListScreen.selectCategoryIndex, and a row counts as selected when it equals the screen's
 * selectedCategoryIndex.
 */
package de.selnolia.grieferinfoportal.gui.commandsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCommandCategoryList extends GiGuiScrollingList<CommandListScreen, String> {
    private final CommandListScreen parent;
    private final List<String> categories;

    public GuiSlotCommandCategoryList(CommandListScreen parent, List<String> categories, int listWidth, int slotHeight) {
        super(parent, listWidth, categories, 50, parent.field_146295_m - 84, parent.spacer, slotHeight);
        this.parent = parent;
        this.categories = categories;
    }

    protected void elementClicked(int index, boolean doubleClick) {
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(final int index) {
        parent.selectCategoryIndex(index);
    }

    protected boolean isSelected(int index) {
        return index == parent.selectedCategoryIndex;
    }

    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        String category = categories.get(slotIdx);

        // Names are trimmed to listWidth - 10 and drawn 3 in from the left edge.
        getFont().func_78276_b(
                getFont().func_78269_a(category, listWidth - 10),
                left + 3,
                top + 2,
                ConstantHolder.COLOR_LIGHT_GREY
        );

        // Resets the color to opaque white after drawing the text; the push and pop that follow
        // leave the matrix unchanged.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }
}
