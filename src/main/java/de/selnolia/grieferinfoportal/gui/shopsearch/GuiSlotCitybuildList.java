/*
 * Lists citybuilds in a column next to the category list, with selection state kept in the parent
 * ShopListScreen. Clicks go through handleItemSelection to selectCbIndex, and isSelected compares
 * against the parent's selectedCBIndex. The entry equal to the TeleportService's current server is
 * drawn yellow and all others light grey. getCitybuilds exposes the same list that was passed to
 * the constructor.
 */
package de.selnolia.grieferinfoportal.gui.shopsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCitybuildList extends GiGuiScrollingList<ShopListScreen, Citybuild> {

    private final ShopListScreen parent;
    private final List<Citybuild> citybuilds;

    public GuiSlotCitybuildList(ShopListScreen parent, List<Citybuild> citybuilds, int listWidth, int slotHeight) {
        // Left edge is spacer * 2 + categoryListWidth, one spacer to the right of the category
        // column, which itself starts one spacer from the edge.
        super(parent, listWidth, citybuilds, 50, parent.field_146295_m - 84, parent.spacer * 2 + parent.categoryListWidth, slotHeight);
        this.parent = parent;
        this.citybuilds = citybuilds;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        this.handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index) {
        // Passes true as the second argument, as the category list does.
        parent.selectCbIndex(index, true);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedCBIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        Citybuild citybuild = citybuilds.get(slotIdx);
        int color = citybuild.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY; // yellow if it's the current cb

        // Trim width is listWidth - 10, a wider right margin than the category list's 3.
        this.getFont().func_78276_b(getFont().func_78269_a(citybuild.getFullName(), this.listWidth - 10), this.left + 3, top + 2, color);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    public List<Citybuild> getCitybuilds() {
        return citybuilds;
    }
}
