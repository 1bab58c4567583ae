/*
 * Draws the list of farms found by the search and handles clicks on it. Each row shows name, CB
 * and spawner count, plus favorite, optional teleport and report buttons. Selecting a row updates
 * the parent's selection and rebuilds its detail list. A double click teleports to the farm and
 * closes the GUI. Buttons are created anew on every draw and stored per slot in favButtons,
 * tpButtons and qrButtons. A click only reaches a button drawn in an earlier frame, and the scan
 * checks favorite, then teleport, then report.
 */
package de.selnolia.grieferinfoportal.gui.farmsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.QrConfirmScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;
import de.selnolia.grieferinfoportal.model.PlotType;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.model.dto.QuickResponseDTO;
import de.selnolia.grieferinfoportal.model.internal.CacheMapCbId;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotFarmList extends GiGuiScrollingList<FarmListScreen, FarmSearchEntry> {
    private final FarmListScreen parent;
    private final List<FarmSearchEntry> farms;
    private final List<GuiButtonExt> favButtons;
    private final List<GuiButtonExt> tpButtons;
    private final List<GuiButtonExt> qrButtons;
    /**
     * Shared cache of farms whose feedback has already been sent, keyed by CB and id. It is used
     * to hide the report button and is passed on to the confirmation screen.
     */
    private final CacheMapCbId feedbackSentIdx;

    public GuiSlotFarmList(final FarmListScreen parent, final List<FarmSearchEntry> farms, final int listWidth, final int slotHeight) {
        // The first bound is fixed at 50. The second is (height-134)/2+45, ten below the detail
        // list's first bound; at a height of 300 these are 128 and 138.
        super(parent, listWidth, farms, 50, (parent.field_146295_m - 134) / 2 + 45, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.farms = farms;
        this.feedbackSentIdx = GrieferInfoPortal.getInstance().getCache().getSentFeedbacks().getSentFarms();

        this.favButtons = new ArrayList<>();
        this.qrButtons = new ArrayList<>();
        this.tpButtons = new ArrayList<>();
    }

    /**
     * Selection and the button scan run before the detail list is rebuilt, so the parent rebuilds
     * the details for the row just clicked.
     */
    @Override
    protected void elementClicked(final int index, final boolean doubleClick) {
        handleItemSelection(index);
        handleButtonClicked(index);

        this.parent.buildFarmDetailList();

        // Double clicks on the NO_ENTRIES placeholder row are ignored, so no teleport is attempted
        // for it.
        final TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();

        // double clicked on a list slot
        if(doubleClick && !ConstantHolder.NO_ENTRIES.equals(this.farms.get(index).getName())) {
            DebugHelper.printDebug("double click - farm " + this.farms.get(index).getName());

            triggerTeleport(index, teleportService);
        }
    }

    /**
     * The CB comes from the parent's selected farm and the target name from the row at index. The
     * player's screen is then closed, so a teleport always ends the GUI.
     */
    private void triggerTeleport(final int index, final TeleportService teleportService) {
        final FarmSearchEntry selectedFarm = this.parent.getSelectedFarm();
        teleportService.handleTeleport(TeleportData.builder()
                .targetCb(selectedFarm.getCb())
                .targetName(this.farms.get(index).getName())
                .build());

        this.parent.field_146297_k.field_71439_g.func_71053_j(); // close gui
    }

    @Override
    protected void handleItemSelection(final int index) {
        this.parent.selectFarmIndex(index, false);
    }

    /**
     * Each button list is matched by slot id and mouse press at the current position. The first
     * hit returns, so at most one button action runs per click.
     */
    private void handleButtonClicked(final int index) {
        for(final GuiButtonExt button : this.favButtons) {
            if(button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) { // fav button
                final FarmSearchEntry selectedFarm = this.parent.getSelectedFarm();
                // The favorite flag is flipped on the entry itself, and the farm's id is added to
                // or removed from the cached farm favorites to match.
                selectedFarm.setFavorite(!selectedFarm.isFavorite());

                if(selectedFarm.isFavorite()) {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getFarmFavorites().addFavorite(selectedFarm.getGiId());
                } else {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getFarmFavorites().removeFavorite(selectedFarm.getGiId());
                }

                return;
            }
        }

        for(final GuiButtonExt button : this.tpButtons) {
            if(button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) { // tp button
                triggerTeleport(index, TeleportService.getTELEPORT_SERVICE());

                return;
            }
        }

        for(final GuiButtonExt button : this.qrButtons) {
            if(button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) { // qr button
                final FarmSearchEntry selectedFarm = this.parent.getSelectedFarm();

                // Opens a confirmation screen with the German question text. It receives the CB,
                // the farm id, the sent-feedback cache and a FARM-type response DTO, along with
                // this screen as parent.
                this.parent.field_146297_k.func_147108_a(new QrConfirmScreen(
                        "Willst du die Farm " + selectedFarm.getName() + " auf " + selectedFarm.getCb() + " wirklich zur Überprüfung an uns übermitteln?",
                        selectedFarm.getCb(), selectedFarm.getGiId(), this.feedbackSentIdx, QuickResponseDTO.builder().giPlotId(selectedFarm.getGiId()).plotType(PlotType.FARM).build(),
                        this.parent));

                return;
            }
        }
    }

    @Override
    protected boolean isSelected(final int index) {
        return index == this.parent.selectedFarmIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        final FarmSearchEntry farm = this.farms.get(slotIdx);

        // Splits the slot's spare height into three gaps around two text lines. For example,
        // height 36 and font height 9 give (36-18)/3 = 6, placing the CB line at top+21.
        final int lineSpace = (height - 2 * getFont().field_78288_b) / 3;
        final int oneQuarter = this.listWidth / 4;

        // The placeholder row is drawn alone at left+23, centered vertically, with no buttons.
        if(ConstantHolder.NO_ENTRIES.equals(farm.getName())) { // no entries found
            getFont().func_175065_a(getFont().func_78269_a(farm.getName(), oneQuarter - 3), this.left + 23, top + (this.slotHeight - getFont().field_78288_b) / 2f, ConstantHolder.COLOR_LIGHT_GREY, true);
        } else {
            // Favorite farms are drawn in light yellow, all others in light grey.
            getFont().func_175065_a(getFont().func_78269_a(farm.getName(), oneQuarter - 3), this.left + 20, top + 3, (farm.isFavorite()) ? ConstantHolder.COLOR_LIGHT_YELLOW : ConstantHolder.COLOR_LIGHT_GREY, true);
            // A farm without a CB shows the CANT_MAP_CB text instead of a name.
            getFont().func_78276_b(getFont().func_78269_a((farm.getCb() == null) ? ConstantHolder.CANT_MAP_CB : farm.getCb().getFullName(), oneQuarter - 3), this.left + 20, top + 2 * lineSpace + getFont().field_78288_b, ConstantHolder.COLOR_LIGHT_GREY);


            final Entity selectedEntity = this.parent.getSelectedEntity();
            // The plural name falls back to the singular full name when it is null.
            final String entityPluralName = (selectedEntity.getFullNamePlural() != null) ? selectedEntity.getFullNamePlural() : selectedEntity.getFullName();
            // A query param of 0 labels the count as a total. Otherwise the entity is named, e.g.
            // a spawner count of 12 with "Zombies" gives "12 (Zombies-Spawner)".
            final String spawnerText = farm.getSpawner() + ((selectedEntity.getQueryParamGiApi() == 0) ? " (gesamt)" : " (" + entityPluralName + "-Spawner)");

            // The spawner text starts one quarter in (plus 20 px), is centered vertically and is
            // trimmed to two quarters of the width.
            getFont().func_78276_b(getFont().func_78269_a(spawnerText, oneQuarter * 2 - 3), this.left + 20 + oneQuarter, height / 2 + top - getFont().field_78288_b / 2, ConstantHolder.COLOR_LIGHT_GREY);

            // "favorites" button
            drawFavButton(slotIdx, top);

            // TP button
            if(GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnFarm()) drawTpButton(slotIdx, top);

            // QR button
            drawQRButton(slotIdx, top);
        }

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // reset color
        GlStateManager.func_179094_E(); // empty push/pop of the matrix stack
        GlStateManager.func_179121_F();
    }

    private void drawFavButton(final int slotIdx, final int top) {
        // The star's color comes from the parent's filtered farm list at the same slot index, not
        // from the farms list.
        final FarmSearchEntry entry = this.parent.getFilteredFarms().get(slotIdx);
        final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + 3, (this.slotHeight - 15) / 2 + top, 15, 15, (entry.isFavorite() ? EnumChatFormatting.YELLOW : EnumChatFormatting.DARK_GRAY) + EnumChatFormatting.BOLD.toString() + "\u2605");

        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

        // The list is appended while it is shorter than farms and the slot is at or past its end;
        // otherwise the slot's entry is replaced.
        if(this.farms.size() > this.favButtons.size() && ((slotIdx == 0 && this.favButtons.isEmpty()) || slotIdx >= this.favButtons.size())) {
            this.favButtons.add(button);
        } else {
            this.favButtons.set(slotIdx, button);
        }
    }

    /**
     * The teleport button sits 45 px from the right edge, leaving room for the report button at 25
     * px.
     */
    private void drawTpButton(final int slotIdx, final int top) {
        final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 45, (this.slotHeight - 15) / 2 + top, 15, 15, EnumChatFormatting.BOLD + "\u2a00");

        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

        if(this.farms.size() > this.tpButtons.size() && ((slotIdx == 0 && this.tpButtons.isEmpty()) || slotIdx >= this.tpButtons.size())) {
            this.tpButtons.add(button);
        } else {
            this.tpButtons.set(slotIdx, button);
        }
    }

    private void drawQRButton(final int slotIdx, final int top) {
        final FarmSearchEntry entry = this.parent.getFilteredFarms().get(slotIdx);

        // No report button is created or stored once feedback for this farm's CB and id has been
        // sent.
        if(this.feedbackSentIdx.contains(entry.getCb(), entry.getGiId())) return;

        // The report button sits 25 px from the right edge, centered vertically, with its id set
        // to the slot index.
        final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 25, (this.slotHeight - 15) / 2 + top, 15, 15, "!");

        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

        if(this.farms.size() > this.qrButtons.size() && ((slotIdx == 0 && this.qrButtons.isEmpty()) || slotIdx >= this.qrButtons.size())) {
            this.qrButtons.add(button);
        } else {
            this.qrButtons.set(slotIdx, button);
        }
    }
}
