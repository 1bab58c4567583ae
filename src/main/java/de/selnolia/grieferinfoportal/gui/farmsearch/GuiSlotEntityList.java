/*
 * Shows the filtered entities as a scrolling list in the leftmost column, at offset spacer under
 * the entity filter field. A click calls the screen's selectEntityIndex with a rebuild, which
 * reruns the farm search and may query the service again.
 */
package de.selnolia.grieferinfoportal.gui.farmsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Entity;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotEntityList extends GiGuiScrollingList<FarmListScreen, Entity>
{
    private final FarmListScreen parent;
    private final List<Entity>   entities;

    public GuiSlotEntityList(FarmListScreen parent, List<Entity> entities, int listWidth, int slotHeight)
    {
        super(parent, listWidth,
              entities, 50,
              parent.field_146295_m - 84, parent.spacer,
              slotHeight);
        this.parent = parent;
        // This is the list that the screen filtered, so row indexes match the screen's
        // filteredEntities and selectedEntityIndex.
        this.entities = entities;
    }

    protected void elementClicked(int index, boolean doubleClick)
    {
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index)
    {
        parent.selectEntityIndex(index, true);
    }

    protected boolean isSelected(int index)
    {
        return index == parent.selectedEntityIndex;
    }

    /**
     * Draws each entity's full name trimmed to the list width minus 3, always in light grey, then
     * resets the GlStateManager state in the same way as the citybuild list.
     */
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess)
    {
        Entity entity = entities.get(slotIdx);
        this.getFont().func_78276_b(this.getFont().func_78269_a(entity.getFullName(), listWidth - 3), this.left + 3, top + 2, ConstantHolder.COLOR_LIGHT_GREY);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }
}
