/*
 * Lists Items in a scrolling column, drawing each item's full name trimmed to the list width minus
 * 3. Any click, single or double, only tells the parent to select that index, and the highlighted
 * row is the one equal to the parent's selectedItemIndex.
 */
package de.selnolia.grieferinfoportal.gui.freestuff;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Item;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotItemList extends GiGuiScrollingList<FreeStuffListScreen, Item> {

    private final FreeStuffListScreen parent;
    private final List<Item> items;

    public GuiSlotItemList(final FreeStuffListScreen parent, final List<Item> items, final int listWidth, final int slotHeight) {
        // parent.spacer is passed straight through, so the parent must set it before building this
        // list.
        super(parent, listWidth, items, 50, parent.field_146295_m - 84, parent.spacer, slotHeight);
        this.parent = parent;
        this.items = items;
    }

    @Override
    protected void elementClicked(final int index, final boolean doubleClick) {
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(final int index) {
        this.parent.selectItemIndex(index, true);
    }

    @Override
    protected boolean isSelected(final int index) {
        return index == this.parent.selectedItemIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        final Item item = this.items.get(slotIdx);

        getFont().func_78276_b(getFont().func_78269_a(item.getFullName(), this.listWidth - 3), left + 3, top + 2, ConstantHolder.COLOR_LIGHT_GREY);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();

    }
}
