/*
 * Draws the detail rows of the farm that is currently selected in FarmListScreen and handles
 * clicks on them. Each row shows mob, spawner, spawn type and plot in columns, colored by the
 * parent's selected entity and its spawn-type filter checkboxes. The selected row index lives in
 * the parent. Teleport buttons are created anew every time a slot is drawn and kept in tpButtons,
 * so a button click only registers for rows that have been drawn at least once.
 */
package de.selnolia.grieferinfoportal.gui.farmsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.FarmDetail;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;
import de.selnolia.grieferinfoportal.model.Spawntype;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotFarmDetailList extends GiGuiScrollingList<FarmListScreen, FarmDetail> {
    private final FarmListScreen parent;
    private final List<FarmDetail> farmDetails;
    /**
     * Holds the most recently drawn teleport button per slot; clicks match buttons by their id,
     * which is the slot index, not by their position in this list.
     */
    private final List<GuiButtonExt> tpButtons;

    public GuiSlotFarmDetailList(final FarmListScreen parent, final List<FarmDetail> farmDetails, final int listWidth, final int slotHeight) {
        // The bounds come from the parent's height and width. With a height of 300 the first two
        // values are (300-134)/2+55 = 138 and 300-84 = 216.
        super(parent, listWidth, farmDetails, (parent.field_146295_m - 134) / 2 + 55, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.farmDetails = farmDetails;
        this.tpButtons = new ArrayList<>();
    }

    /**
     * Selection is updated before the button scan and the double-click teleport, so both run after
     * the parent already knows the clicked row.
     */
    @Override
    protected void elementClicked(final int index, final boolean doubleClick) {
        handleItemSelection(index);
        handleButtonClicked(index);

        final TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();

        if(doubleClick) {
            DebugHelper.printDebug("double click - farm details index: " + index);

            triggerTeleport(index, teleportService);
        }
    }

    private void triggerTeleport(final int index, final TeleportService teleportService) {
        final FarmSearchEntry selectedFarm = this.parent.getSelectedFarm();
        // A negative index is clamped to 0. When the detail has no plot (null or empty), the
        // selected farm's name is used as the teleport target instead.
        final String targetPlotFromDetails = this.farmDetails.get(Math.max(index, 0)).getPlot();

        teleportService.handleTeleport(TeleportData.builder()
                .targetCb(selectedFarm.getCb())
                .targetName((StringUtils.isEmpty(targetPlotFromDetails)) ? selectedFarm.getName() : targetPlotFromDetails)
                .build());
    }

    @Override
    protected void handleItemSelection(final int index) {
        this.parent.selectFarmDetailIndex(index);
    }

    private void handleButtonClicked(final int index) {
        for(final GuiButtonExt button : this.tpButtons) {
            // The button must carry the clicked slot's id and also report a press at the current
            // mouse position; the loop stops at the first hit.
            if(button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                triggerTeleport(index, TeleportService.getTELEPORT_SERVICE());

                return;
            }
        }
    }

    @Override
    protected boolean isSelected(final int index) {
        return index == this.parent.selectedFarmDetailIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        final FarmDetail farmDetail = this.farmDetails.get(slotIdx);

        final Entity selectedEntity = this.parent.getSelectedEntity();
        final int color;

        // Green marks rows whose entity matches the selected entity. Otherwise the row is light
        // grey if its spawn type's filter checkbox is checked, and grey if it is not.
        if(selectedEntity.equals(farmDetail.getEntity())) {
            color = ConstantHolder.COLOR_GREEN;
        } else {
            if((farmDetail.getSpawntype() == Spawntype.ACTIVE && this.parent.getActiveFarmFilterChckBx().isChecked()) ||
                    (farmDetail.getSpawntype() == Spawntype.PASSIVE && this.parent.getPassiveFarmFilterChckBx().isChecked())) {
                color = ConstantHolder.COLOR_LIGHT_GREY;
            } else {
                color = ConstantHolder.COLOR_GREY;
            }
        }

        // Centers one text line vertically. For example, with a slot height of 20, a font height
        // of 9 and top 100, y = 100 + 10 - 4 = 106.
        final int y = top + height / 2 - getFont().field_78288_b / 2;
        // The row is split into sixths: mob takes two, spawner one, type one and plot two. With
        // listWidth 300 that is 50 px each, so the plot column starts at left+200 and is trimmed
        // to 97 px.
        final int oneSixth = this.listWidth / 6;

        getFont().func_175065_a(getFont().func_78269_a(farmDetail.getEntity().getFullName(), oneSixth * 2 - 3), this.left + 3, y, color, true); // Mob
        getFont().func_78276_b(getFont().func_78269_a(farmDetail.getSpawner().toString(), oneSixth - 3), this.left + oneSixth * 2, y, color); // Spawner
        getFont().func_78276_b(getFont().func_78269_a(farmDetail.getSpawntype().getName(), oneSixth - 3), this.left + oneSixth * 3, y, color); // Art
        getFont().func_78276_b(getFont().func_78269_a((StringUtils.isEmpty(farmDetail.getPlot())) ? this.parent.getSelectedFarm().getName() : farmDetail.getPlot(), oneSixth * 2 - 3), this.left + oneSixth * 4, y, color); // Plot

        // TP button
        if(GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnFarm()) drawTpButton(slotIdx, top);

        // The color is reset to white so that later rendering is not tinted by the last text
        // color.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // reset color
        GlStateManager.func_179094_E(); // empty push/pop of the matrix stack
        GlStateManager.func_179121_F();
    }

    private void drawTpButton(final int slotIdx, final int top) {
        // A 15x15 button sits 25 px from the right edge and is centered vertically in the slot.
        // Its id is the slot index.
        final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 25, (this.slotHeight - 15) / 2 + top, 15, 15, EnumChatFormatting.BOLD + "\u2a00");

        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

        // The list grows while it is shorter than farmDetails and the slot is at or past its end;
        // otherwise the slot's entry is replaced. After the first full draw, each frame replaces
        // entries in place.
        if(this.farmDetails.size() > this.tpButtons.size() && ((slotIdx == 0 && this.tpButtons.isEmpty()) || slotIdx >= this.tpButtons.size())) {
            this.tpButtons.add(button);
        } else {
            this.tpButtons.set(slotIdx, button);
        }
    }
}
