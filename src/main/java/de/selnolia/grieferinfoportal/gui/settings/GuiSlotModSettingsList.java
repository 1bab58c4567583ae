/*
 * Shows each settings entry as a row in a scrolling list, with its wrapped name and a "Ja"/"Nein"
 * check box pair that mirrors one boolean of the shared GeneralPersistedSettings. Each draw builds
 * fresh check boxes from the current setting value and files them by slot index. A click first
 * selects the row in the parent SettingsScreen, then tests the filed boxes for that row, writes
 * the chosen value into the settings and asks the parent to rebuild the list. The rebuild lets
 * category entries appear or vanish as a general toggle changes.
 */
package de.selnolia.grieferinfoportal.gui.settings;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.FilterSettings;
import de.selnolia.grieferinfoportal.model.internal.GeneralPersistedSettings;
import de.selnolia.grieferinfoportal.model.internal.GiModSettings;
import de.selnolia.grieferinfoportal.model.internal.TeleportSettings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.fml.client.config.GuiCheckBox;

public class GuiSlotModSettingsList extends GiGuiScrollingList<SettingsScreen, GiModSettings> {

    private final SettingsScreen parent;

    /**
     * Entries in display order; a slot index is an index into this list, and it is shared with the
     * parent's own list.
     */
    private final List<GiModSettings> giModSettings;
    /**
     * Indexed by slot: the box at position i is the one last drawn for slot i. Both lists start
     * empty and only grow as rows are drawn.
     */
    private final List<GuiCheckBox> activateChckBxList;
    private final List<GuiCheckBox> deactivateChckBxList;
    /**
     * Taken once from the cache at construction. Reads while drawing and writes on click both go
     * to this same object.
     */
    private final GeneralPersistedSettings settings;

    public GuiSlotModSettingsList(SettingsScreen parent, List<GiModSettings> giModSettings, int listWidth, int slotHeight) {
        // The value after the slot list mirrors the parent's spacer: width 400 gives a list width
        // of 320, a spacer of 40 and 400 - 320 - 40 = 40. When width minus list width is odd, it
        // comes out one above the spacer (403: 322, spacer 40, value 41).
        super(parent, listWidth, giModSettings, 50, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);

        this.parent = parent;

        this.giModSettings = giModSettings;

        this.settings = GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings();
        this.activateChckBxList = new ArrayList<>();
        this.deactivateChckBxList = new ArrayList<>();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // Selection runs before the check box test. The parent is called with false, so the list
        // is rebuilt only once, on the last line.
        handleItemSelection(index);

        handleCheckBoxClicked(index);

        // Rebuilds the parent's list from the current settings. This instance and its filed check
        // boxes are then replaced, and the new list refills its boxes on its next draw.
        parent.updateCache();
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectSettingsIndex(index, false);
    }

    @Override
    protected boolean isSelected(int index) {
        // Highlighting reads the parent's index, so it survives the rebuild that each click
        // triggers.
        return index == parent.selectedFilterSettingsEntryIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {

        GiModSettings setting = this.giModSettings.get(slotIdx);

        int maxLineCount = 2;

        int color = ConstantHolder.COLOR_LIGHT_GREY;

        int halfListWidth = listWidth / 2;

        // Centers one text line vertically in the slot: half the slot height minus half the font
        // height value.
        int y = top + height / 2 - this.getFont().field_78288_b / 2;

        // Wraps the name at one and a half half-widths minus 3. With a list width of 320 that is
        // round(160 * 1.5 - 3) = 237. At most two wrapped lines are drawn, starting 23 pixels in
        // from the left edge.
        int maxNameWidth = (int) Math.round(halfListWidth * 1.5 - 3);
        List<String> splitInfo = this.getFont().func_78271_c(setting.getDisplayName(), maxNameWidth);
        GuiUtils.getINSTANCE().drawToLines(top, height, color, left + 23, y, splitInfo, maxLineCount);

        // Each enum constant is paired with the getter that setSettingInCache writes through. Both
        // switches must keep the same mapping, or the box shown and the value stored will differ.
        // Entries of any other type get no check boxes.
        if (setting instanceof FilterSettings) {
            FilterSettings filterSetting = (FilterSettings) setting;

            switch (filterSetting) {
                case GENERAL_SETTING:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreFilters());
                    break;
                case FARM:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreFarmFilters());
                    break;
                case BOTSHOP:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreBotshopFilters());
                    break;
                case SHOP:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreShopFilters());
                    break;
                case FREESTUFF:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreFreestuffFilters());
                    break;
                case QUICKPORT:
                    drawCheckBoxes(slotIdx, top, settings.isShouldStoreQuickPortFilters());
                    break;
            }
        } else if (setting instanceof TeleportSettings) {
            TeleportSettings teleportSettings = (TeleportSettings) setting;

            switch (teleportSettings) {
                case GENERAL_SETTING:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtn());
                    break;
                case FARM:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtnFarm());
                    break;
                case BOTSHOP:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtnBotshop());
                    break;
                case SHOP:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtnShop());
                    break;
                case FREESTUFF:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtnFreestuff());
                    break;
                case QUICKPORT:
                    drawCheckBoxes(slotIdx, top, settings.isShouldShowTeleportBtnQuickPort());
                    break;
            }
        }

        // Resets the draw color to opaque white after the row, so drawing that follows is not
        // tinted.
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    @SuppressWarnings("ConstantConditions")
    private void drawCheckBoxes(int slotIdx, int top, boolean shouldStore) {
        // The slot index doubles as the box id, and handleCheckBoxClicked matches clicks against
        // that id. The box is offset by (slotHeight - font height) / 2 from the slot top; a slot
        // height of 40 and a font height of 9 give top + 15.
        GuiCheckBox activate = new GuiCheckBox(slotIdx, left + listWidth - 90, top + (slotHeight - this.getFont().field_78288_b) / 2, "Ja", shouldStore);
        activate.func_146112_a(parent.field_146297_k, mouseX, mouseY);

        // Drawn 40 pixels right of "Ja" and always checked as its inverse, so exactly one of the
        // two shows as checked.
        GuiCheckBox deactivate = new GuiCheckBox(slotIdx, left + listWidth - 50, top + (slotHeight - this.getFont().field_78288_b) / 2, "Nein", !shouldStore);
        deactivate.func_146112_a(parent.field_146297_k, mouseX, mouseY);

        // The pair is stored at the slot index, which handleCheckBoxRestrictions relies on. Slots
        // not yet drawn hold this pair until they are.
        while (activateChckBxList.size() <= slotIdx) {
            activateChckBxList.add(activate);
            deactivateChckBxList.add(deactivate);
        }
        activateChckBxList.set(slotIdx, activate);
        deactivateChckBxList.set(slotIdx, deactivate);
    }

    @SuppressWarnings("ConstantConditions")
    private void handleCheckBoxClicked(int index) {
        for (GuiCheckBox guiCheckBox : activateChckBxList) {
            // The id check rules out the filler copies, which sit at lower positions but carry a
            // later slot's id. "Ja" is tested before "Nein", and the first hit returns. A click
            // outside both boxes only selects the row.
            if (guiCheckBox.field_146127_k == index && guiCheckBox.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                GiModSettings entry = giModSettings.get(index);
                setSettingInCache(entry, true);
                handleCheckBoxRestrictions(index, true);
                return;
            }
        }

        for (GuiCheckBox guiCheckBox : deactivateChckBxList) {
            if (guiCheckBox.field_146127_k == index && guiCheckBox.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                GiModSettings entry = giModSettings.get(index);
                setSettingInCache(entry, false);
                handleCheckBoxRestrictions(index, false);
                return;
            }
        }
    }

    /**
     * Sets the single field that drawSlot reads for this entry. Entries that are neither
     * FilterSettings nor TeleportSettings change nothing.
     */
    private void setSettingInCache(GiModSettings entry, boolean write) {
        if (entry instanceof FilterSettings) {
            FilterSettings filterEntry = (FilterSettings) entry;

            switch (filterEntry) {
                case GENERAL_SETTING:
                    settings.setShouldStoreFilters(write);
                    break;
                case FARM:
                    settings.setShouldStoreFarmFilters(write);
                    break;
                case BOTSHOP:
                    settings.setShouldStoreBotshopFilters(write);
                    break;
                case SHOP:
                    settings.setShouldStoreShopFilters(write);
                    break;
                case FREESTUFF:
                    settings.setShouldStoreFreestuffFilters(write);
                    break;
                case QUICKPORT:
                    settings.setShouldStoreQuickPortFilters(write);
                    break;
            }
        } else if (entry instanceof TeleportSettings) {
            TeleportSettings teleportEntry = (TeleportSettings) entry;

            switch (teleportEntry) {
                case GENERAL_SETTING:
                    settings.setShouldShowTeleportBtn(write);
                    break;
                case FARM:
                    settings.setShouldShowTeleportBtnFarm(write);
                    break;
                case BOTSHOP:
                    settings.setShouldShowTeleportBtnBotshop(write);
                    break;
                case SHOP:
                    settings.setShouldShowTeleportBtnShop(write);
                    break;
                case FREESTUFF:
                    settings.setShouldShowTeleportBtnFreestuff(write);
                    break;
                case QUICKPORT:
                    settings.setShouldShowTeleportBtnQuickPort(write);
                    break;
            }
        }
    }

    private void handleCheckBoxRestrictions(int index, boolean activated) {
        // The index is in range here: a box with id equal to index exists only after
        // drawCheckBoxes has grown both lists past it. This updates the stored boxes at once, and
        // the next draw rebuilds them from the new setting value.
        activateChckBxList.get(index).setIsChecked(activated);
        deactivateChckBxList.get(index).setIsChecked(!activated);
    }

    public List<GiModSettings> getGiModSettings() {
        return giModSettings;
    }
}
