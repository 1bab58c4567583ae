/*
 * Shows the shop categories as a scrollable list whose selection state lives in the parent
 * ShopListScreen. A click goes through handleItemSelection to the parent's selectCategoryIndex,
 * and isSelected reads back the parent's selectedCategoryIndex, so the highlight follows whatever
 * the parent stores. Each row draws only the category name, inset from the left edge.
 */
package de.selnolia.grieferinfoportal.gui.shopsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ShopCategory;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCategoryList extends GiGuiScrollingList<ShopListScreen, ShopCategory> {

    private final ShopListScreen parent;
    private final List<ShopCategory> categories;

    public GuiSlotCategoryList(ShopListScreen parent, List<ShopCategory> categories, int listWidth, int slotHeight) {
        // Left edge sits one spacer from the screen edge, top at 50 and bottom 84 above the
        // parent's field_146295_m. The citybuild list is placed to the right of this column.
        super(parent, listWidth, categories, 50, parent.field_146295_m - 84, parent.spacer, slotHeight);
        this.parent = parent;
        this.categories = categories;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        this.handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectCategoryIndex(index, true);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedCategoryIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        ShopCategory category = categories.get(slotIdx);

        // The name is trimmed to listWidth - 3 so it fits after the 3-pixel left inset.
        this.getFont().func_78276_b(getFont().func_78269_a(category.getName(), this.listWidth - 3), this.left + 3, top + 2, ConstantHolder.COLOR_LIGHT_GREY);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }
}
