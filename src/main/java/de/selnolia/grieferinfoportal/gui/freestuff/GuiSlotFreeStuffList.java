/*
 * Shows free-stuff search results as a scrolling list in which each row draws the entry's name,
 * its cb or a fallback text, an optional item count and up to three small buttons for favourite,
 * teleport and feedback. A click first selects the row through the parent, then tests the row's
 * buttons against the mouse, then asks the parent to refresh its details; a double click on a real
 * entry also teleports to it. Buttons are rebuilt on every draw and kept in three lists whose ids
 * are slot indexes, so clicks only reach buttons drawn at least once.
 */
package de.selnolia.grieferinfoportal.gui.freestuff;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.QrConfirmScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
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

public class GuiSlotFreeStuffList extends GiGuiScrollingList<FreeStuffListScreen, FreeStuffSearchEntry> {
    private final FreeStuffListScreen parent;
    private final List<FreeStuffSearchEntry> stuffSearchEntries;

    /**
     * Buttons from recent frames, each with its slot index as id; the draw methods add or
     * overwrite them and handleButtonClicked scans them.
     */
    private final List<GuiButtonExt> favButtons;
    private final List<GuiButtonExt> tpButtons;
    private final List<GuiButtonExt> qrButtons;

    /**
     * Pairs of cb and giId whose feedback was already sent, read once from the global cache and
     * handed by reference to QrConfirmScreen.
     */
    private final CacheMapCbId feedbackSentIdx;

    public GuiSlotFreeStuffList(final FreeStuffListScreen parent, final List<FreeStuffSearchEntry> stuffSearchEntries, final int listWidth, final int slotHeight) {
        // parent.spacer is read here, so the parent must have set it before building this list.
        super(parent, listWidth, stuffSearchEntries, 50, (parent.field_146295_m - 134) / 2 + 45, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.stuffSearchEntries = stuffSearchEntries;

        this.feedbackSentIdx = GrieferInfoPortal.getInstance().getCache().getSentFeedbacks().getSentFreeStuff();

        this.favButtons = new ArrayList<>();
        this.qrButtons = new ArrayList<>();
        this.tpButtons = new ArrayList<>();
    }

    @Override
    protected void elementClicked(final int index, final boolean doubleClick) {
        // Selection comes first because the button handlers and the teleport read the entry
        // through parent.getSelectedFreeStuff(), which must already point at the clicked row.
        handleItemSelection(index);
        handleButtonClicked(index);

        this.parent.updateFreeStuffDetails();

        final TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();

        // The NO_ENTRIES placeholder has no target, so a double click on it only selects it.
        if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(this.stuffSearchEntries.get(index).getName())) {
            DebugHelper.printDebug("double click - freestuff: " + this.stuffSearchEntries.get(index).getName());

            triggerTeleport(teleportService);
        }
    }

    /**
     * Teleports to the parent's current selection, not to a given index, so callers select the row
     * first.
     */
    private void triggerTeleport(final TeleportService teleportService) {
        final FreeStuffSearchEntry selectedFreeStuff = this.parent.getSelectedFreeStuff();
        teleportService.handleTeleport(TeleportData.builder()
                .targetCb(selectedFreeStuff.getCb())
                .targetName(selectedFreeStuff.getName())
                .build()
        );
    }

    @Override
    protected void handleItemSelection(final int index) {
        this.parent.selectFreeStuffIndex(index, false);
    }

    @Override
    protected boolean isSelected(final int index) {
        return index == this.parent.selectedFreeStuffIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        final FreeStuffSearchEntry searchEntry = this.stuffSearchEntries.get(slotIdx);
        // Splits the spare height into three gaps around two text lines: a height of 30 with a
        // font height of 9 gives (30 - 18) / 3 = 4, so the second line starts at top + 8 + 9 = top
        // + 17.
        final int lineSpace = (height - 2 * getFont().field_78288_b) / 3;

        // Text is trimmed to half the width minus 3, e.g. 97 for a listWidth of 200, leaving the
        // right half for the count and buttons.
        final int halfWidthTrim = this.listWidth / 2 - 3;

        // The placeholder row gets only its vertically centred text and no buttons.
        if (ConstantHolder.NO_ENTRIES.equals(searchEntry.getName())) {
            getFont().func_175065_a(getFont().func_78269_a(searchEntry.getName(), halfWidthTrim), left + 23.0f, top + (this.slotHeight - getFont().field_78288_b) / 2.0f, ConstantHolder.COLOR_LIGHT_GREY, true);
        } else {
            getFont().func_175065_a(getFont().func_78269_a(searchEntry.getName(), halfWidthTrim), left + 23, top + 3, searchEntry.isFavorite() ? ConstantHolder.COLOR_LIGHT_YELLOW : ConstantHolder.COLOR_LIGHT_GREY, true);
            getFont().func_78276_b(getFont().func_78269_a((searchEntry.getCb()) == null ? ConstantHolder.CANT_MAP_CB : searchEntry.getCb().getFullName(), halfWidthTrim), left + 23, top + 2 * lineSpace + getFont().field_78288_b, ConstantHolder.COLOR_LIGHT_GREY);

            // The count appears only when the selected filter's query value is "0"; one item reads
            // "1 Item", three read "3 Items".
            if (this.parent.getSelectedItem().getQueryParamGiApi().equals("0")) {
                getFont().func_78276_b(getFont().func_78269_a(searchEntry.getItems() + (searchEntry.getItems() > 1 ? " Items" : " Item"), halfWidthTrim), left + (this.listWidth / 2), height / 2 + top - getFont().field_78288_b / 2, ConstantHolder.COLOR_LIGHT_GREY);
            }

            drawFavButton(slotIdx, top);
            if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnFreestuff()) {
                drawTpButton(slotIdx, top);
            }
            drawQRButton(slotIdx, top);

        }

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();

    }

    private void drawFavButton(final int slotIdx, final int top) {
        // Takes the entry from the parent's filtered list at this index, while drawSlot reads
        // stuffSearchEntries.
        final FreeStuffSearchEntry entry = this.parent.getFilteredStuffList().get(slotIdx);

        // With a slotHeight of 35 the 15-pixel button sits at top + 10.
        final GuiButtonExt button = new GuiButtonExt(slotIdx, left + 3, ((this.slotHeight - 15) / 2) + top, 15, 15, (entry.isFavorite() ? EnumChatFormatting.YELLOW : EnumChatFormatting.DARK_GRAY) + EnumChatFormatting.BOLD.toString() + "\u2605");
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        // Appends while the list is shorter than the entries and this slot lies past its end, so a
        // first pass over slots 0, 1, 2 adds three buttons; later frames replace the button at the
        // slot's position.
        if (this.stuffSearchEntries.size() > this.favButtons.size() && (slotIdx == 0 && this.favButtons.isEmpty() || slotIdx >= favButtons.size())) {
            this.favButtons.add(button);
        } else {
            this.favButtons.set(slotIdx, button);
        }
    }

    private void drawTpButton(final int slotIdx, final int top) {
        final GuiButtonExt button = new GuiButtonExt(slotIdx, left + this.listWidth - 45, ((this.slotHeight - 15) / 2) + top, 15, 15, EnumChatFormatting.BOLD + "\u2a00");
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        if (this.stuffSearchEntries.size() > this.tpButtons.size() && ((slotIdx == 0 && this.tpButtons.isEmpty()) || slotIdx >= this.tpButtons.size())) {
            this.tpButtons.add(button);
        } else {
            this.tpButtons.set(slotIdx, button);
        }
    }

    private void drawQRButton(final int slotIdx, final int top) {
        final FreeStuffSearchEntry entry = this.parent.getFilteredStuffList().get(slotIdx);

        // Once feedback for this cb and giId is recorded, no feedback button is drawn or stored in
        // this frame.
        if (this.feedbackSentIdx.contains(entry.getCb(), entry.getGiId())) {
            return;
        }
        final GuiButtonExt button = new GuiButtonExt(slotIdx, left + this.listWidth - 25, ((this.slotHeight - 15) / 2) + top, 15, 15, "!");
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        if (this.stuffSearchEntries.size() > this.qrButtons.size() && (slotIdx == 0 && this.qrButtons.isEmpty() || slotIdx >= qrButtons.size())) {
            this.qrButtons.add(button);
        } else {
            this.qrButtons.set(slotIdx, button);
        }
    }

    /**
     * A button counts only if its id equals the clicked index and the mouse hits it; only the
     * first hit is handled, favourite before teleport before feedback.
     */
    private void handleButtonClicked(final int index) {

        for (final GuiButtonExt button : this.favButtons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                final FreeStuffSearchEntry selectedFreeStuff = this.parent.getSelectedFreeStuff();
                // Flips the flag and mirrors it into the persisted favourites by giId, so the star
                // colour and the stored set change together.
                selectedFreeStuff.setFavorite(!selectedFreeStuff.isFavorite());
                if (selectedFreeStuff.isFavorite()) {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getFreeStuffFavorites().addFavorite(selectedFreeStuff.getGiId());
                } else {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getFreeStuffFavorites().removeFavorite(selectedFreeStuff.getGiId());
                }
                return;
            }
        }
        for (final GuiButtonExt button : this.tpButtons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                triggerTeleport(TeleportService.getTELEPORT_SERVICE());
                return;
            }
        }

        for (final GuiButtonExt button : this.qrButtons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                final FreeStuffSearchEntry selectedFreeStuff = this.parent.getSelectedFreeStuff();
                // Hands the confirmation screen the question, the plot's cb and giId, the shared
                // sent-feedback cache, a free-stuff request for this giId and this list's parent.
                this.parent.field_146297_k.func_147108_a(new QrConfirmScreen(
                        "Willst du das FreeStuff-Plot "
                                + selectedFreeStuff.getName()
                                + " auf "
                                + selectedFreeStuff.getCb()
                                + " wirklich zur Überprüfung an uns übermitteln?",
                        selectedFreeStuff.getCb(),
                        selectedFreeStuff.getGiId(),
                        this.feedbackSentIdx,
                        QuickResponseDTO
                                .builder()
                                .giPlotId(selectedFreeStuff.getGiId())
                                .plotType(PlotType.FREESTUFF)
                                .build(),
                        this.parent
                ));
                break;
            }
        }

    }
}
