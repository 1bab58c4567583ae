/*
 * Shows the citybuilds as a scrolling column placed at x = parent.spacer, one full name per slot,
 * with the player's current server highlighted. Single and double clicks both just pass the index
 * to the parent's selectCbIndex, and highlighting reads selectedCBIndex back from the parent, so
 * this list holds no selection state itself.
 */
package de.selnolia.grieferinfoportal.gui.botsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.List;

import lombok.Getter;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCitybuildList extends GiGuiScrollingList<BotShopListScreen, Citybuild> {

    private final BotShopListScreen parent;
    @Getter
    private final List<Citybuild> citybuilds;

    public GuiSlotCitybuildList(BotShopListScreen parent, List<Citybuild> citybuilds, int listWidth, int slotHeight) {
        super(parent, listWidth, citybuilds, 50, parent.field_146295_m - 64 - 20, parent.spacer, slotHeight);

        this.parent = parent;
        this.citybuilds = citybuilds;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        this.handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectCbIndex(index, true);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.parent.selectedCBIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        Citybuild cb = this.citybuilds.get(slotIdx);

        // Yellow marks the citybuild equal to the teleport service's current server; all others
        // are light grey.
        int color = cb.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY;

        // Names are trimmed to listWidth - 3 so they fit after the 3 px left inset.
        this.getFont().func_78276_b(this.getFont().func_78269_a(cb.getFullName(), this.listWidth - 3), this.left + 3, top + 2, color);

        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }


}
