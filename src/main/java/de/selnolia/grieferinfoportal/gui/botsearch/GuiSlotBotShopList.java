/*
 * Draws the bot shop search results as a scrolling list and turns clicks into actions on the
 * parent screen: selecting a row, toggling a favorite, teleporting, or opening a confirmation
 * screen to report a shop. The selection lives on the parent, and this list reads it back through
 * getSelectedBotShop and selectedBotIndex. Each frame drawSlot rebuilds the per-row star, teleport
 * and "!" buttons and stores them. Each button's id is its slot index. A later click is matched
 * against these stored buttons by id and mouse position. elementClicked asks the parent to select
 * the clicked row before checking buttons, so button handlers read the selection after that
 * request.
 */
package de.selnolia.grieferinfoportal.gui.botsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.QrConfirmScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.PlotType;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.model.dto.QuickResponseDTO;
import de.selnolia.grieferinfoportal.model.internal.CacheMapCbId;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotBotShopList extends GiGuiScrollingList<BotShopListScreen, BotShopSearchEntry> {

    private final BotShopListScreen parent;
    private final List<BotShopSearchEntry> botShops;
    /**
     * Button lists are filled while drawing, not here, so they stay empty until the first frame
     * has rendered rows.
     */
    private final List<GuiButtonExt> favButtons;
    private final List<GuiButtonExt> tpButtons;
    private final List<GuiButtonExt> qrButtons;
    /**
     * Shared cache of shops already reported; drawQRButton hides the "!" button for entries it
     * contains, and the same object is handed to QrConfirmScreen.
     */
    private final CacheMapCbId feedbackSentIdx;


    public GuiSlotBotShopList(BotShopListScreen parent, List<BotShopSearchEntry> entries, int listWidth, int slotHeight) {
        // The fifth argument is derived from parent.field_146295_m; for example 254 gives (254 -
        // 16 - 54 - 64) / 2 + 45 = 105.
        super(parent, listWidth, entries, 50,
                (parent.field_146295_m - 16 - 54 - 64) / 2 + 45, parent.field_146294_l - listWidth - parent.spacer,
                slotHeight);

        this.parent = parent;
        this.botShops = entries;
        this.feedbackSentIdx = GrieferInfoPortal.getInstance().getCache().getSentFeedbacks().getSentBots();
        this.favButtons = new ArrayList<>();
        this.qrButtons = new ArrayList<>();
        this.tpButtons = new ArrayList<>();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        this.handleItemSelection(index);
        this.handleButtonClicked(index);

        // Double click teleports only for real rows; the NO_ENTRIES placeholder row is excluded.
        if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(this.botShops.get(index).getName())) {
            DebugHelper.printDebug("double click - botshop: " + this.botShops.get(index).getName());
            BotShopSearchEntry bs = this.parent.getSelectedBotShop();
            parent.field_146297_k.field_71439_g.func_71053_j();

            // A missing selection ends the double click with an error chat message instead of a
            // teleport.
            if (bs == null) {
                DebugHelper.printDebug("Selected bot shop not recognized when trying to teleport");
                parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                        ConstantHolder.GI_OUTPUT_PREFIX + "Ups, da ist wohl etwas schief gelaufen. " +
                                "Bitte versuche es nocheinmal. Sollte das Problem weiterhin bestehen gib uns gern einen Hinweis."));
                return;
            }
            this.triggerTeleport(index, bs);
        }

    }

    private void triggerTeleport(int index, BotShopSearchEntry bs) {
        // The target citybuild comes from the parent's selected shop, while the name comes from
        // this list at index, clamped to at least 0.
        TeleportService.getTELEPORT_SERVICE().handleTeleport(TeleportData.builder()
                .targetCb(bs.getCb())
                .targetName(this.botShops.get(Math.max(index, 0)).getName())
                .build());
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectBotShopIndex(index, true);
    }


    /**
     * Checks teleport, then favorite, then report buttons, and the first button that matches both
     * the clicked index and the mouse position handles the click and ends the method.
     */
    private void handleButtonClicked(int index) {
        for (GuiButtonExt button : this.tpButtons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {

                // With no selection the teleport click is swallowed silently, and the other button
                // groups are not checked.
                if (this.parent.getSelectedBotShop() != null) {
                    this.triggerTeleport(index, this.parent.getSelectedBotShop());
                }
                return;
            }
        }


        for (GuiButtonExt button : this.favButtons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                BotShopSearchEntry bs = this.parent.getSelectedBotShop();
                DebugHelper.printDebug("selected botshop: " + bs);

                if (bs == null) {
                    DebugHelper.printDebug("selected botshop is null");
                    return;
                }

                // Flips the flag on the entry first, then mirrors the new state into the persisted
                // favorites by the entry's giId.
                bs.setFavorite(!bs.isFavorite());

                if (bs.isFavorite()) {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getBotFavorites().addFavorite(bs.getGiId());
                } else {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getBotFavorites().removeFavorite(bs.getGiId());
                }
                return;
            }
        }

        for (GuiButtonExt button : this.qrButtons) {
            if (button.field_146127_k != index || !button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY))
                continue;

            BotShopSearchEntry bs = this.parent.getSelectedBotShop();
            DebugHelper.printDebug("selected botshop: " + bs);


            if (bs == null) {
                DebugHelper.printDebug("selected botshop is null");
                return;
            }

            DebugHelper.printDebug("qr button with id " + index + " was clicked");

            // The report carries only the shop's giId and the BOTSHOP plot type; the confirm
            // screen also gets the sent-feedback cache and the parent screen.
            parent.field_146297_k.func_147108_a(new QrConfirmScreen(
                    "Willst du den Botshop " + bs.getName() + " auf " + bs.getCb() + " wirklich zur Überprüfung an uns übermitteln?",
                    bs.getCb(), bs.getName(),
                    this.feedbackSentIdx,
                    QuickResponseDTO.builder()
                            .giPlotId(bs.getGiId())
                            .plotType(PlotType.BOTSHOP)
                            .build(),
                    this.parent
            ));
            break;
        }
    }

    @Override
    protected boolean isSelected(int index) {
        // Selection is decided by the parent's index, so this list keeps no selection state of its
        // own.
        return index == this.parent.selectedBotIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        BotShopSearchEntry bs = this.botShops.get(slotIdx);

        // Column layout example with listWidth 300: halfLW 150 and oneSixth 50. The name column is
        // trimmed to 197 px. Verkauf is drawn at left + 200 and Ankauf at left + 250, each trimmed
        // to 47 px.
        int halfLW = this.listWidth / 2;
        int oneSixth = halfLW / 3;

        int color = bs.isOnline() ? ConstantHolder.COLOR_GREEN : ConstantHolder.COLOR_GREY;

        int firstElementTrimWidth = (oneSixth * 4) - 3;

        // The placeholder row shows only its name, vertically centred, and draws and registers no
        // buttons.
        if (ConstantHolder.NO_ENTRIES.equals(bs.getName())) {
            this.getFont().func_175065_a(this.getFont().func_78269_a(bs.getName(), firstElementTrimWidth),
                    this.left + 23, top + (this.slotHeight - this.getFont().field_78288_b) / 2f, color, true);
        } else {
            // Draw text lines
            this.getFont().func_175065_a(this.getFont().func_78269_a(bs.getName(), firstElementTrimWidth),
                    this.left + 23, top + 2, (bs.isFavorite() ? ConstantHolder.COLOR_LIGHT_YELLOW : color), true);
            // A shop without a mapped citybuild shows CANT_MAP_CB instead of a name.
            this.getFont().func_78276_b(this.getFont().func_78269_a(bs.getCb() == null ? ConstantHolder.CANT_MAP_CB : bs.getCb().getFullName(), firstElementTrimWidth),
                    this.left + 23, top + 12, color);
            this.getFont().func_78276_b(this.getFont().func_78269_a(bs.isOnline() ? "online**" : "offline**", firstElementTrimWidth),
                    this.left + 23, top + 22, color);
            this.getFont().func_78276_b(this.getFont().func_78269_a(bs.isVerkauf() ? "ja" : "nein", oneSixth - 3),
                    this.left + oneSixth + halfLW, top + 12, bs.isVerkauf() ? ConstantHolder.COLOR_GREEN : ConstantHolder.COLOR_GREY);
            this.getFont().func_78276_b(this.getFont().func_78269_a(bs.isAnkauf() ? "ja" : "nein", oneSixth - 3),
                    this.left + (oneSixth * 2) + halfLW, top + 12, bs.isAnkauf() ? ConstantHolder.COLOR_GREEN : ConstantHolder.COLOR_GREY);

            // Draw favorite buttons
            this.drawFavButton(slotIdx, top);

            // Draw teleport buttons
            if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnBotshop())
                this.drawTpButton(slotIdx, top);

            // Draw QR button
            this.drawQRButton(slotIdx, top);
        }

        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }


    private void drawFavButton(int slotIdx, int top) {
        // The star colour comes from the parent's filtered list at the same slot index used for
        // botShops in drawSlot.
        BotShopSearchEntry entry = this.parent.getFilteredBotShops().get(slotIdx);
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + 3,
                (this.slotHeight - 15) / 2 + top, 15, 15,
                (entry.isFavorite() ? EnumChatFormatting.YELLOW : EnumChatFormatting.DARK_GRAY) +
                        EnumChatFormatting.BOLD.toString() + "★"
        );
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        // Appends while the list is shorter than the entries and this slot is at or past its end;
        // otherwise it replaces at slotIdx. For example, with 3 entries the first frame appends
        // slots 0, 1 and 2, and later frames replace them. If a slot is first drawn beyond the
        // current size, the button is appended at position size, so handleButtonClicked matches by
        // id rather than by position.
        if (this.botShops.size() > this.favButtons.size() && (slotIdx == 0 && this.favButtons.isEmpty() || slotIdx >= this.favButtons.size())) {
            this.favButtons.add(button);
        } else {
            this.favButtons.set(slotIdx, button);
        }
    }

    private void drawTpButton(int slotIdx, int top) {
        // The teleport button is drawn only when the persisted setting allows it. Both teleport
        // and report buttons are 15 px squares centred vertically, (slotHeight - 15) / 2 + top,
        // for example an offset of 10 for a slotHeight of 36.
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 45,
                (this.slotHeight - 15) / 2 + top, 15, 15,
                EnumChatFormatting.BOLD + "\u2a00"
        );
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        if (this.botShops.size() > this.tpButtons.size() && (slotIdx == 0 && this.tpButtons.isEmpty() || slotIdx >= this.tpButtons.size())) {
            this.tpButtons.add(button);
        } else {
            this.tpButtons.set(slotIdx, button);
        }
    }

    private void drawQRButton(int slotIdx, int top) {
        BotShopSearchEntry entry = this.parent.getFilteredBotShops().get(slotIdx);
        // No "!" is drawn when nothing is selected or when this citybuild and name pair has
        // already been reported.
        if (this.parent.getSelectedBotShop() == null || this.feedbackSentIdx.contains(entry.getCb(), entry.getName()))
            return;

        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 25,
                (this.slotHeight - 15) / 2 + top, 15, 15,
                "!"
        );
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        // Same append-or-replace rule as the other button lists, keyed on slotIdx.
        if (this.botShops.size() > this.qrButtons.size() && (slotIdx == 0 && this.qrButtons.isEmpty() || slotIdx >= this.qrButtons.size())) {
            this.qrButtons.add(button);
        } else {
            this.qrButtons.set(slotIdx, button);
        }
    }

}
