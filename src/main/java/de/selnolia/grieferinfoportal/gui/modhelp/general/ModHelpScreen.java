/*
 * Lists the mod help entries from GrieferInfoService and offers a back button plus a second button
 * that opens HelpScreen. GuiSlotModHelpList drives the selection through selectHelpIndex and reads
 * the package-visible index, and a double click on one of its rows opens that entry's FAQ screen.
 * func_73866_w_ computes the layout, builds the list with row 0 selected, and then adds both
 * buttons.
 */
package de.selnolia.grieferinfoportal.gui.modhelp.general;

import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.help.general.HelpScreen;
import de.selnolia.grieferinfoportal.model.ModHelpEntry;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class ModHelpScreen extends GiGuiScreen {

    private final GrieferInfoService grieferInfoService;

    private GuiSlotModHelpList helpList;
    int selectedHelpEntryIndex = -1;
    protected ModHelpEntry selectedHelpEntry;
    int spacer;
    private List<ModHelpEntry> helpEntries;
    private int helpListWidth;

    private GuiButtonExt backBtn;
    private GuiButtonExt furtherBtn;

    public ModHelpScreen() {

        this.grieferInfoService = new GrieferInfoService();
    }

    @Override
    public void func_73866_w_() {

        // The list takes 80 percent of field_146294_l and spacer is half of the rest; spacer must
        // be set before buildHelpList, because the list constructor reads it.
        this.helpListWidth = (int) Math.round(field_146294_l * 0.8);
        spacer = (this.field_146294_l - helpListWidth) / 2;

        this.buildHelpList();

        this.backBtn = new GuiButtonExt(1, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zur\u00fcck");
        this.field_146292_n.add(this.backBtn);

        // furtherBtn is placed at x = spacer, four units higher than the centred back button.
        this.furtherBtn = new GuiButtonExt(2, spacer, field_146295_m - 44, 100, 20, "n\u00fctzliche Links");
        this.field_146292_n.add(this.furtherBtn);
    }

    private void buildHelpList() {

        this.helpEntries = this.grieferInfoService.getModHelpList();
        this.helpList = new GuiSlotModHelpList(this, helpEntries, this.helpListWidth, 40);
        this.selectHelpIndex(0);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        this.helpList.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(@Nonnull GuiButton button) {

        if (button == this.backBtn) {
            field_146297_k.func_147108_a(this.previousGui);
        }
        if (button == this.furtherBtn) {
            // Passing this screen makes HelpScreen's back button return to this same instance.
            field_146297_k.func_147108_a(new HelpScreen(this));
        }
    }

    public void selectHelpIndex(int selectedHelpEntryIndex) {

        this.selectedHelpEntryIndex = selectedHelpEntryIndex;
        // An index below 0, at or past the list size, or on an empty list leaves selectedHelpEntry
        // null, while the raw index is still stored.
        this.selectedHelpEntry = selectedHelpEntryIndex < 0 || helpEntries.isEmpty() || selectedHelpEntryIndex >= helpEntries.size() ? null : helpEntries.get(this.selectedHelpEntryIndex);
    }
}
