/*
 * Shows a searchable command browser with a category list on the left, a command list on the
 * right, a filter text field and a back button. All commands are fetched once through
 * GrieferInfoService. After that, each category selection or key press filters them by category
 * and by query, sorts them, and replaces the command list widget with a new one. The two list
 * widgets call back into selectCategoryIndex and selectCommandIndex, and read the package-visible
 * index fields to mark the selected row. Any text set through setUserInfo is wrapped and drawn
 * centered near the bottom.
 */
package de.selnolia.grieferinfoportal.gui.commandsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class CommandListScreen extends GiGuiScreen {

    private final GrieferInfoService grieferInfoService = new GrieferInfoService();

    int categoryListWidth;
    int commandListWidth;
    int spacer;

    int selectedCommandIndex;
    int selectedCategoryIndex;

    private GuiSlotCommandCategoryList categoryList;
    private List<String> commandCategories;

    private GuiSlotCommandList commandList;
    private List<CommandSearchEntry> allCommands;
    private List<CommandSearchEntry> filteredCommands;

    private GuiButtonExt backBtn;

    private GuiTextField filterTxtFld;

    private CommandSearchEntry selectedCommand;

    private String selectedCategory;
    private String userInfo;

    /**
     * Runs before initialization so that buildCategoryList finds the command meta in the dynamic
     * cache.
     */
    public CommandListScreen() {
        // Lade dynamische Cache-Daten
        GrieferInfoPortal.getInstance().getCache().loadDynamicCacheData();
    }

    @Override
    public void func_73866_w_() {
        backBtn = new GuiButtonExt(0, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zur\u00fcck");
        field_146292_n.add(backBtn);

        // The filter field must exist before buildCategoryList runs, because selecting the first
        // category reaches updateCache, which reads the field's text.
        filterTxtFld = new GuiTextField(1, field_146297_k.field_71466_p, field_146294_l / 2, 25, 200, 20);
        filterTxtFld.func_146195_b(true);
        Keyboard.enableRepeatEvents(true);

        // The lists take 12% and 80% of field_146294_l, and spacer splits the rest into three
        // gaps; for example, 1000 gives 120, 800 and (1000-120-800)/3 = 26.
        categoryListWidth = (int) Math.round(field_146294_l * .12);
        commandListWidth = (int) Math.round(field_146294_l * .8);

        spacer = (field_146294_l - categoryListWidth - commandListWidth) / 3;

        buildCategoryList();
        buildCommandList(filterTxtFld.func_146179_b());
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        categoryList.drawScreen(mouseX, mouseY, partialTicks);
        commandList.drawScreen(mouseX, mouseY, partialTicks);
        filterTxtFld.func_146194_f();

        drawUserInfo();
    }

    private void drawUserInfo() {
        if (StringUtils.isEmpty(userInfo)) {
            return;
        }

        // Wraps to the width between the outer spacers less 3, and centers the block by the width
        // of its first line.
        final List<String> splittedString = field_146297_k.field_71466_p.func_78271_c(userInfo, field_146294_l - spacer * 2 - 3);
        final int splittedFirstWidth = field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));

        GuiUtils.getINSTANCE().drawToLines(field_146295_m - 81,
                44,
                ConstantHolder.COLOR_WHITE,
                (field_146294_l - splittedFirstWidth) / 2,
                field_146295_m - 60,
                splittedString,
                3);
    }

    @Override
    protected void func_146284_a(@Nonnull final GuiButton button) throws IOException {
        if (button == backBtn) {
            // Returns to previousGui; super still receives the click afterwards.
            field_146297_k.func_147108_a(previousGui);
        }
        super.func_146284_a(button);
    }

    /**
     * Falling back to the first category calls updateCache again from selectCategoryIndex, and
     * that nested call finds a category set, so the recursion stops after one level.
     * super.func_73876_c is called directly, skipping this class's override and its text field
     * call.
     */
    private void updateCache() {
        if (selectedCategory == null) {
            selectCategoryIndex(0);
        }
        buildCommandList(filterTxtFld.func_146179_b());
        super.func_73876_c();
    }

    @Override
    public void func_73876_c() {
        filterTxtFld.func_146178_a();
        super.func_73876_c();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // The field receives the key before the list is rebuilt, so the filter uses the text
        // including this key.
        super.func_73869_a(typedChar, keyCode);
        filterTxtFld.func_146201_a(typedChar, keyCode);

        updateCache();
    }

    private void buildCategoryList() {
        commandCategories = GrieferInfoPortal.getInstance().getCache().getDynamicCache().getCommandMeta().getCategoryList();
        categoryList = new GuiSlotCommandCategoryList(this, commandCategories, categoryListWidth, 15);
        selectCategoryIndex(0);
    }

    private void buildCommandList(String searchQuery) {
        getCommandList(searchQuery, selectedCategory);
        // A new widget is built on each rebuild because the widget keeps the list it was given.
        commandList = new GuiSlotCommandList(this, filteredCommands, commandListWidth, 35);
    }

    @SneakyThrows
    private void getCommandList(String searchQuery, String category) {
        // Commands are fetched once per screen and kept sorted, so later calls only filter.
        // @SneakyThrows lets a checked exception from the service propagate without being
        // declared.
        if (allCommands == null) {
            allCommands = grieferInfoService.getFullCommandList();
            sortEntries(allCommands);
        }

        filteredCommands = filterEntriesByCategory(allCommands, category);
        filteredCommands = filterEntriesByQuery(filteredCommands, searchQuery);
        sortEntries(filteredCommands);
    }

    private List<CommandSearchEntry> filterEntriesByCategory(List<CommandSearchEntry> allCommands, String category) {
        // An empty category or CATEGORY_ALL returns the same list instance, not a copy; otherwise
        // categories are matched ignoring case.
        if (!StringUtils.isEmpty(category) && !ConstantHolder.CATEGORY_ALL.equals(category)) {
            return allCommands.stream().filter(commandSearchEntry -> commandSearchEntry.getCategory().equalsIgnoreCase(category)).collect(Collectors.toList());
        }
        return allCommands;
    }

    private List<CommandSearchEntry> filterEntriesByQuery(List<CommandSearchEntry> commandList, String searchQuery) {
        if (StringUtils.isEmpty(searchQuery)) {
            return commandList;
        }
        // Case-insensitive substring match on command or description; for example, the query
        // "HOME" keeps an entry whose command is "/sethome".
        return commandList.stream().filter(commandSearchEntry -> commandSearchEntry.getCommand().toLowerCase().contains(searchQuery.toLowerCase()) || commandSearchEntry.getDescription().toLowerCase().contains(searchQuery.toLowerCase())).collect(Collectors.toList());
    }

    private void sortEntries(List<CommandSearchEntry> commandSearchEntries) {
        // Sorts in place by command in String natural order, so uppercase letters sort before
        // lowercase.
        commandSearchEntries.sort(Comparator.comparing(CommandSearchEntry::getCommand));
    }

    /**
     * Used to select a category
     */
    public void selectCategoryIndex(int index) {
        // Re-selecting the current category skips the rebuild; the null check lets the first call
        // with index 0 through.
        if (index == selectedCategoryIndex && selectedCategory != null) {
            return;
        }

        selectedCategoryIndex = index;
        if (index >= 0 && index < commandCategories.size()) {
            selectedCategory = commandCategories.get(selectedCategoryIndex);
        } else {
            // Any index outside the list, such as 0 when there are no categories, falls back to
            // CATEGORY_ALL, which filterEntriesByCategory treats as no filter.
            selectedCategory = ConstantHolder.CATEGORY_ALL;
            selectedCategoryIndex = 0;
        }

        updateCache();
    }

    /**
     * Used to select a Command
     */
    public void selectCommandIndex(int index) {
        // Only a row that still holds the selected command is skipped.
        if (index == selectedCommandIndex && selectedCommand != null && filteredCommands.indexOf(selectedCommand) == index) {
            return;
        }

        selectedCommandIndex = index;
        // The index is stored even when out of range, and the selection then becomes null.
        selectedCommand = (index >= 0 && index < filteredCommands.size()) ? filteredCommands.get(selectedCommandIndex) : null;
    }

    /**
     * Lookup currently selected command
     *
     * @return Command or null
     */
    public CommandSearchEntry getSelectedCommand() {
        return selectedCommand;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
