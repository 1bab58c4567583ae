/*
 * Builds the settings screen: a centered list of filter and teleport entries, a Hotkeys button, a
 * back button and a wrapped hint text. The list is rebuilt from the persisted settings each time a
 * row is clicked. When a category's general toggle is off, that category keeps only its first
 * entry. The selected index and the spacer are package-visible, so the list can read them for
 * highlighting and positioning.
 */
package de.selnolia.grieferinfoportal.gui.settings;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.FilterSettings;
import de.selnolia.grieferinfoportal.model.internal.GiModSettings;
import de.selnolia.grieferinfoportal.model.internal.TeleportSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class SettingsScreen extends GiGuiScreen {

    /**
     * Starts at -1, so no row is selected at first. The first build keeps -1 because -1 is below
     * any list size.
     */
    int selectedFilterSettingsEntryIndex = -1;
    /**
     * Gap on each side of the list, set in func_73866_w_ before the list is built.
     */
    int spacer;
    private GuiButtonExt backBtn;
    private List<GiModSettings> filterSettings;
    private List<GiModSettings> teleportSettings;
    private List<GiModSettings> modSettings;
    private int settingsListWidth;
    private GuiSlotModSettingsList modSettingsList;
    private GiModSettings selectedModSettingsEntry;
    private GuiButtonExt hotkeysBtn;

    public SettingsScreen(GuiScreen lastScreen) {
        super();
        previousGui = lastScreen;
    }

    private void buildSettingsCategoryList() {
        updateGiModSettings();

        modSettingsList = new GuiSlotModSettingsList(this, modSettings, settingsListWidth, 40);
        // Keeps the selection while it still fits. For example, if index 8 was selected and
        // turning a toggle off shrinks the list to 7 entries, the selection falls back to row 0.
        selectSettingsIndex(selectedFilterSettingsEntryIndex < modSettings.size() ? selectedFilterSettingsEntryIndex : 0, false);
    }

    private void updateGiModSettings() {
        filterSettings = filterFilterSettings(FilterSettings.getAll());
        teleportSettings = filterTeleportSettings(TeleportSettings.getAll());

        // Filter entries come first, then teleport entries. Slot indexes in the list follow this
        // order.
        modSettings = new ArrayList<>(filterSettings);
        modSettings.addAll(teleportSettings);
    }

    private List<GiModSettings> filterFilterSettings(List<GiModSettings> filterSettings) {
        if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldStoreFilters()) {
            return filterSettings;
        } else {
            // With the toggle off, only the first element that getAll returns stays, hiding the
            // rest of the category.
            return filterSettings.stream().limit(1).collect(Collectors.toList());
        }
    }

    private List<GiModSettings> filterTeleportSettings(List<GiModSettings> teleportSettings) {
        if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtn()) {
            return teleportSettings;
        } else {
            return teleportSettings.stream().limit(1).collect(Collectors.toList());
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        modSettingsList.drawScreen(mouseX, mouseY, partialTicks);

        // Wraps the hint to the screen width minus both spacers minus 3: a width of 400 with a
        // spacer of 40 wraps at 317. The first wrapped line's width centers the block
        // horizontally, and at most three lines are drawn.
        List<String> splittedString = field_146297_k.field_71466_p.func_78271_c("In den oben aufgeführten Listen kannst du mit ALT jederzeit deine Filter zurücksetzen", field_146294_l - (spacer * 2) - 3);
        int splittedFirstWidth = field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(field_146295_m - 30 - 51, 4 * 11, ConstantHolder.COLOR_WHITE, (field_146294_l - splittedFirstWidth) / 2, field_146295_m - 40 - 20, splittedString, 3);
    }

    @Override
    public void func_73866_w_() {
        // Width and spacer must be set before buildSettingsCategoryList, because the list
        // constructor reads both. A width of 400 gives 320 and 40.
        settingsListWidth = (int) Math.round(field_146294_l * 0.8);
        spacer = (field_146294_l - settingsListWidth) / 2;

        hotkeysBtn = new GuiButtonExt(0, spacer, field_146295_m - 40, 100, 20, "Hotkeys");
        this.field_146292_n.add(hotkeysBtn);

        // Centered: half its 100-pixel width left of the middle, on the same row as Hotkeys.
        backBtn = new GuiButtonExt(1, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zurück");
        this.field_146292_n.add(backBtn);

        buildSettingsCategoryList();
    }

    @Override
    protected void func_146284_a(@Nonnull GuiButton button) throws IOException {
        if (button == backBtn) {
            field_146297_k.func_147108_a(previousGui);
        }

        if (button == hotkeysBtn) {
            // Opens the controls screen with this screen as its parent.
            field_146297_k.func_147108_a(new GuiControls(this, field_146297_k.field_71474_y));
        }

        super.func_146284_a(button);
    }

    public void selectSettingsIndex(int index, boolean updateCache) {
        this.selectedFilterSettingsEntryIndex = index;
        // Any index outside the list, including -1 or one past a shrunk list, leaves no entry
        // selected instead of throwing.
        this.selectedModSettingsEntry = index >= 0 && !modSettings.isEmpty() && index < modSettings.size() ? modSettings.get(selectedFilterSettingsEntryIndex) : null;

        if (updateCache) {
            updateCache();
        }
    }

    protected void updateCache() {
        // Rebuilds the entries and a new list instance from the current settings, then calls the
        // superclass's func_73876_c.
        buildSettingsCategoryList();
        super.func_73876_c();
    }

    public GiModSettings getSelectedModSettingsEntry() {
        return selectedModSettingsEntry;
    }
}
