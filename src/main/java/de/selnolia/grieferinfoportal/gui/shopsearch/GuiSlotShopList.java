/*
 * Shows shop search results for the parent ShopListScreen. Each row holds the name, the citybuild
 * and the shop's categories with the selected one highlighted, plus a favourite button, an
 * optional teleport button and a "!" button. drawSlot rebuilds these buttons every frame and
 * stores them by slot in favButtons, tpButtons and qrButtons. elementClicked moves the selection
 * first, then hit-tests the stored buttons, then has the parent rebuild its detail list. Favourite
 * toggles go to the cache's shop favourites. The "!" button opens a QrConfirmScreen that receives
 * feedbackSentIdx, and shops listed there show no "!" button. Double-clicking a real shop
 * teleports there.
 */
package de.selnolia.grieferinfoportal.gui.shopsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.gui.confirmation.QrConfirmScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.PlotType;
import de.selnolia.grieferinfoportal.model.ShopCategory;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.model.dto.QuickResponseDTO;
import de.selnolia.grieferinfoportal.model.internal.CacheMapCbId;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotShopList extends GiGuiScrollingList<ShopListScreen, ShopSearchEntry> {

    private final ShopListScreen parent;
    private final List<ShopSearchEntry> shops;
    private final List<GuiButtonExt> favButtons;
    private final List<GuiButtonExt> tpButtons;
    private final List<GuiButtonExt> qrButtons;
    /**
     * Taken from the cache's sent-feedback store. The same object is handed to QrConfirmScreen and
     * is checked per citybuild and GI id in drawQRButton.
     */
    private final CacheMapCbId feedbackSentIdx;

    public GuiSlotShopList(ShopListScreen parent, List<ShopSearchEntry> shops, int listWidth, int slotHeight) {
        // Top edge 50 and bottom (field_146295_m - 134) / 2 + 45, the upper area directly above
        // the shop detail list, sharing its right-aligned left edge.
        super(parent, listWidth, shops, 50, (parent.field_146295_m - 134) / 2 + 45, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.shops = shops;
        this.feedbackSentIdx = GrieferInfoPortal.getInstance().getCache().getSentFeedbacks().getSentShops();
        this.favButtons = new ArrayList<>();
        this.qrButtons = new ArrayList<>();
        this.tpButtons = new ArrayList<>();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // Selection must come first, because the button handlers act on parent.getSelectedShop()
        // rather than on index.
        this.handleItemSelection(index);
        this.handleButtonClicked(index);
        // Rebuilt after selecting so the detail list shows the members of the clicked shop.
        parent.buildShopDetailList();
        TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();
        // The NO_ENTRIES placeholder row is not a real shop, so double-clicking it does not
        // teleport.
        if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(shops.get(index).getName())) {
            triggerTeleport(index, teleportService);
        }
    }

    private void triggerTeleport(int index, TeleportService teleportService) {
        // The target citybuild comes from the parent's selected shop while the name comes from
        // shops at index. They refer to the same shop only because elementClicked selects index
        // before this runs.
        ShopSearchEntry selectedShop = parent.getSelectedShop();
        teleportService.handleTeleport(TeleportData.builder()
                .targetCb(selectedShop.getCb())
                .targetName(shops.get(index).getName())
                .build());
        parent.field_146297_k.field_71439_g.func_71053_j(); //close the current screen
    }

    @Override
    protected void handleItemSelection(int index) {
        // Passes false where the category and citybuild lists pass true.
        parent.selectShopIndex(index, false);
    }

    private void handleButtonClicked(int index) {
        for (GuiButtonExt button : favButtons) {
            // Flips the favourite flag on the entry and mirrors it into the cached shop favourites
            // by GI id. The return keeps a single click from triggering a second button.
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, this.mouseX, this.mouseY)) {
                ShopSearchEntry selectedShop = parent.getSelectedShop();
                selectedShop.setFavorite(!selectedShop.isFavorite());
                if (selectedShop.isFavorite()) {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getShopFavorites().addFavorite(selectedShop.getGiId());
                } else {
                    GrieferInfoPortal.getInstance().getCache().getFavoritesSettings().getShopFavorites().removeFavorite(selectedShop.getGiId());
                }
                return;
            }
        }

        for (GuiButtonExt button : tpButtons) {
            // The teleport button teleports at once; it needs no double-click.
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, this.mouseX, this.mouseY)) {
                triggerTeleport(index, TeleportService.getTELEPORT_SERVICE());
                return;
            }
        }

        for (GuiButtonExt button : qrButtons) {
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, this.mouseX, this.mouseY)) {
                ShopSearchEntry selectedShop = parent.getSelectedShop();
                // The confirmation screen gets the shop's citybuild and GI id, feedbackSentIdx,
                // and a QuickResponseDTO of type SHOP; the parent is passed along.
                parent.field_146297_k.func_147108_a(new QrConfirmScreen(
                        "Willst du den Shop " + selectedShop.getName() + " auf " + selectedShop.getCb() + " wirklich zur Überprüfung an uns übermitteln?",
                        selectedShop.getCb(), selectedShop.getGiId(), feedbackSentIdx,
                        QuickResponseDTO.builder().giPlotId(selectedShop.getGiId()).plotType(PlotType.SHOP).build(),
                        parent)
                );
                return;
            }
        }
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedShopIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        ShopSearchEntry shop = shops.get(slotIdx);

        // Example: height 30 and field_78288_b 9 give lineSpace (30 - 18) / 3 = 4 and y = top + 15
        // - 4 = top + 11.
        int lineSpace = (height - (getFont().field_78288_b * 2)) / 3;
        // The first quarter of the row holds name and citybuild; categories start at left +
        // oneQuarter + 10.
        int oneQuarter = this.listWidth / 4;
        int y = height / 2 + top - getFont().field_78288_b / 2;

        int statusColor;
        if (shop.isOnline()) { // online
            statusColor = ConstantHolder.COLOR_GREEN;
        } else if (parent.getSelectedCB().equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer())) { // offline & on same cb
            statusColor = ConstantHolder.COLOR_GREY;
        } else { // offline & on a different cb
            statusColor = ConstantHolder.COLOR_LIGHT_GREY;
        }

        // The placeholder row is drawn as one centred line with no buttons.
        if (ConstantHolder.NO_ENTRIES.equals(shop.getName())) {
            this.getFont().func_175065_a(getFont().func_78269_a(shop.getName(), oneQuarter - 3), this.left + 23F, top + (slotHeight - getFont().field_78288_b) / 2F, statusColor, true);
        } else {
            // Favourites are drawn light yellow instead of the status colour. Text starts at left
            // + 20 to clear the 15-wide star button at left + 3.
            this.getFont().func_175065_a(getFont().func_78269_a(shop.getName(), oneQuarter - 3), this.left + 20, top + 3, shop.isFavorite() ? ConstantHolder.COLOR_LIGHT_YELLOW : statusColor, true);
            // A shop without a citybuild shows CANT_MAP_CB instead.
            this.getFont().func_78276_b(getFont().func_78269_a(shop.getCb() == null ? ConstantHolder.CANT_MAP_CB : shop.getCb().getFullName(), oneQuarter - 3), this.left + 20, top + lineSpace * 2 + getFont().field_78288_b, statusColor);

            if (shop.getCategoryList() != null && !shop.getCategoryList().isEmpty()) {
                String categories = shop.getCategoryList().stream().map(ShopCategory::getName).collect(Collectors.joining(", "));

                // The case-insensitive search highlights only the first match, which may also sit
                // inside a longer category name.
                int index = categories.toLowerCase().indexOf(parent.getSelectedCategory().getName().toLowerCase()); //This index is the beginning of the first occurrence of the category in the string

                StringBuilder sb = new StringBuilder(categories);
                if (index > -1) {
                    sb.insert(index, EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD);
                    // GREEN plus BOLD insert four characters, so the reset goes at index + name
                    // length + 4. Example: "Food, Tools" with selected "tools" gives index 6, the
                    // codes at 6–9, the name at 10–14, and RESET at 6 + 5 + 4 = 15.
                    sb.insert(index + parent.getSelectedCategory().getName().length() + 4, EnumChatFormatting.RESET);
                }
                // The formatted text is split into a list of strings at width listWidth -
                // oneQuarter - 20, the space right of the category start minus a margin.
                List<String> splitCategories = getFont().func_78271_c(
                        sb.toString(),
                        this.listWidth - oneQuarter - 20
                );

                GuiUtils.getINSTANCE().drawToLines(top, height, ConstantHolder.COLOR_LIGHT_GREY, this.left + oneQuarter + 10, y, splitCategories, 3);
            }

            this.drawFavButton(slotIdx, top);

            // The teleport button is drawn and stored only when the persisted setting
            // isShouldShowTeleportBtnShop is on.
            if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnShop()) {
                this.drawTpButton(slotIdx, top);
            }

            this.drawQRButton(slotIdx, top);
        }

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    private void drawFavButton(int slotIdx, int top) {
        // Reads the entry from parent.getFilteredShops() with the same slot index that is used on
        // shops.
        ShopSearchEntry entry = parent.getFilteredShops().get(slotIdx);
        // The star is yellow for favourites and dark grey otherwise.
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + 3, top + (slotHeight - 15) / 2, 15, 15,
                (entry.isFavorite()
                        ? EnumChatFormatting.YELLOW
                        : EnumChatFormatting.DARK_GRAY)
                        + EnumChatFormatting.BOLD.toString() + "★");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        // While fewer buttons are stored than shops, a slot at or past the stored count is
        // appended; otherwise the button replaces the entry at slotIdx.
        if (shops.size() > favButtons.size() && ((slotIdx == 0 && favButtons.isEmpty()) || slotIdx >= favButtons.size())) {
            favButtons.add(button);
        } else {
            favButtons.set(slotIdx, button);
        }
    }

    private void drawTpButton(int slotIdx, int top) {
        // Placed at listWidth - 45, leaving a 5-pixel gap before the "!" button at listWidth - 25;
        // both are 15 wide.
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 45, top + (slotHeight - 15) / 2, 15, 15, EnumChatFormatting.BOLD + "⨀");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        if (shops.size() > tpButtons.size() && ((slotIdx == 0 && tpButtons.isEmpty()) || slotIdx >= tpButtons.size())) {
            tpButtons.add(button);
        } else {
            tpButtons.set(slotIdx, button);
        }
    }

    private void drawQRButton(int slotIdx, int top) {
        ShopSearchEntry entry = parent.getFilteredShops().get(slotIdx);
        // Shops already recorded in feedbackSentIdx for their citybuild and GI id get no "!"
        // button drawn or stored.
        if (feedbackSentIdx.contains(entry.getCb(), entry.getGiId())) return;

        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.listWidth - 25, top + (slotHeight - 15) / 2, 15, 15, "!");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        if (shops.size() > qrButtons.size() && ((slotIdx == 0 && qrButtons.isEmpty()) || slotIdx >= qrButtons.size())) {
            qrButtons.add(button);
        } else {
            qrButtons.set(slotIdx, button);
        }
    }
}
