/*
 * Shows the citybuild choices as a scrolling list and passes a clicked row back to the screen's
 * selectCbIndex with a rebuild, which reruns the farm search. The row that matches the screen's
 * selectedCBIndex is shown as selected.
 */
package de.selnolia.grieferinfoportal.gui.farmsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCitybuildList extends GiGuiScrollingList<FarmListScreen, Citybuild>
{
    private final FarmListScreen     parent;
    private final List<Citybuild>    citybuilds;

    public GuiSlotCitybuildList(FarmListScreen parent, List<Citybuild> citybuilds, int listWidth, int slotHeight)
    {
        // The offset 2 * spacer + entityListWidth (80 in a layout with spacer 10 and
        // entityListWidth 60) puts the list one column to the right of the entity filter field,
        // which starts at spacer.
        super(parent, listWidth, citybuilds, 50, parent.field_146295_m - 84, (parent.spacer * 2) + parent.entityListWidth, slotHeight);
        this.parent = parent;
        this.citybuilds = citybuilds;
    }

    protected void elementClicked(int index, boolean doubleClick)
    {
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index)
    {
        parent.selectCbIndex(index, true);
    }

    protected boolean isSelected(int index)
    {
        return index == parent.selectedCBIndex;
    }

    /**
     * The name is trimmed to the list width minus 10. The citybuild that TeleportService reports
     * as the current server is drawn in yellow, and the others in light grey.
     */
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess)
    {
        Citybuild citybuild = citybuilds.get(slotIdx);
        // the citybuild the player is currently on is highlighted
        int color = citybuild.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY;
        this.getFont().func_78276_b(this.getFont().func_78269_a(citybuild.getFullName(), listWidth - 10), this.left + 3, top + 2, color);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    public List<Citybuild> getCitybuilds()
    {
        return citybuilds;
    }
}
