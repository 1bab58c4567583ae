/*
 * Shows the general help entries fetched from GrieferInfoService, with a back button that returns
 * to the screen passed to the constructor. func_73866_w_ computes the layout, builds the list and
 * selects row 0. The selection lives here in selectedHelpEntryIndex and selectedHelpEntry, which
 * GuiSlotHelpList reads through the package-visible field and changes through selectHelpIndex.
 */
package de.selnolia.grieferinfoportal.gui.help.general;

import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.model.HelpEntry;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class HelpScreen extends GiGuiScreen {

    private final GrieferInfoService grieferInfoService;

    private GuiSlotHelpList helpList;
    int selectedHelpEntryIndex = -1;
    protected HelpEntry selectedHelpEntry;
    int spacer;
    private List<HelpEntry> helpEntries;
    private int helpListWidth;

    private GuiButtonExt backBtn;

    public HelpScreen(GuiScreen lastScreen) {

        this.grieferInfoService = new GrieferInfoService();
        this.previousGui = lastScreen;
    }

    @Override
    public void func_73866_w_() {

        // The list takes 80 percent of field_146294_l and spacer is half of the rest; with 400
        // that gives 320 and 40. spacer must be set before buildHelpList, because the list
        // constructor reads it.
        this.helpListWidth = (int) Math.round(field_146294_l * 0.8);
        spacer = (this.field_146294_l - helpListWidth) / 2;

        this.buildHelpList();

        this.backBtn = new GuiButtonExt(1, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zur\u00fcck");
        this.field_146292_n.add(this.backBtn);
    }

    private void buildHelpList() {

        this.helpEntries = this.grieferInfoService.getHelpList();
        this.helpList = new GuiSlotHelpList(this, helpEntries, this.helpListWidth, 40);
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
    }

    public void selectHelpIndex(int selectedHelpEntryIndex) {

        this.selectedHelpEntryIndex = selectedHelpEntryIndex;
        // The index and the entry are stored separately: an index below 0, at or past the list
        // size, or on an empty list leaves selectedHelpEntry null, while the raw index is kept.
        this.selectedHelpEntry = selectedHelpEntryIndex < 0 || helpEntries.isEmpty() || selectedHelpEntryIndex >= helpEntries.size() ? null : helpEntries.get(this.selectedHelpEntryIndex);
    }
}
