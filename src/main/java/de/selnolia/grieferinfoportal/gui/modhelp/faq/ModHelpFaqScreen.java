/*
 * Shows the FAQ of one ModHelpEntry as an expandable list: each ModFAQ becomes a question row,
 * followed by an answer row while its extended flag is set. faqsToShow holds this flattened view
 * and is the same list that GuiSlotModHelpFaqList draws. selectHelpIndex flips the flag on the
 * ModFAQ object itself and then rebuilds faqsToShow in place. Back always leads to a newly created
 * ModHelpScreen.
 */
package de.selnolia.grieferinfoportal.gui.modhelp.faq;

import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.modhelp.general.ModHelpScreen;
import de.selnolia.grieferinfoportal.model.ModFAQ;
import de.selnolia.grieferinfoportal.model.ModFAQHelper;
import de.selnolia.grieferinfoportal.model.ModHelpEntry;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class ModHelpFaqScreen extends GiGuiScreen {

    private GuiSlotModHelpFaqList helpList;
    int selectedHelpEntryIndex = -1;
    protected ModHelpEntry helpEntry;
    protected ModFAQ selectedModFAQ;
    int spacer;
    private final List<ModFAQ> faqs;
    private final List<ModFAQHelper> faqsToShow;
    private int helpListWidth;

    private GuiButtonExt backBtn;

    public ModHelpFaqScreen(ModHelpEntry helpEntry) {

        // The back target is a new ModHelpScreen instance, not the screen instance that opened
        // this one.
        this.previousGui = new ModHelpScreen();
        this.helpEntry = helpEntry;
        this.faqs = helpEntry.getFaqs();
        this.faqsToShow = new ArrayList<>();
    }

    @Override
    public void func_73866_w_() {

        this.helpListWidth = (int) Math.round(field_146294_l * 0.8);
        spacer = (this.field_146294_l - helpListWidth) / 2;

        this.buildHelpList();

        this.backBtn = new GuiButtonExt(1, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zur\u00fcck");
        this.field_146292_n.add(this.backBtn);
    }

    private void buildHelpList() {

        this.buildFaqToShowList(faqs);
        this.helpList = new GuiSlotModHelpFaqList(this, faqsToShow, this.helpListWidth, 40);
        // Row 0 is selected without the toggle in selectHelpIndex, so building the list expands or
        // collapses no answer.
        this.selectedHelpEntryIndex = 0;
        // faqs.get(0) matches row 0, because when faqs is not empty the first row is always the
        // question of FAQ 0.
        this.selectedModFAQ = faqs.isEmpty() ? null : faqs.get(0);
    }

    private void buildFaqToShowList(List<ModFAQ> faqs) {

        // Clearing first keeps the shared list from gaining duplicate rows on each rebuild.
        this.faqsToShow.clear();
        // Example: with three FAQs where only the second is extended, the rows are Q0, Q1, A1, Q2,
        // and each row's index points back into faqs.
        for (int i = 0; i < faqs.size(); i++) {
            ModFAQ modFAQ = faqs.get(i);
            faqsToShow.add(ModFAQHelper.builder().index(i).type(ModFAQHelper.Type.QUESTION).text(modFAQ.getQuestion()).extended(modFAQ.isExtended()).build());
            if (modFAQ.isExtended()) {
                faqsToShow.add(ModFAQHelper.builder().index(i).type(ModFAQHelper.Type.ANSWER).text(modFAQ.getAnswer()).extended(false).build());
            }
        }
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
        // A row's getIndex maps it back to its ModFAQ, so selecting an answer row selects the same
        // FAQ as its question.
        this.selectedModFAQ = selectedHelpEntryIndex < 0 || selectedHelpEntryIndex >= faqsToShow.size() ? null : faqs.get(faqsToShow.get(selectedHelpEntryIndex).getIndex());

        // Selecting a question toggles whether its answer is shown
        if (selectedHelpEntryIndex >= 0 && selectedHelpEntryIndex < faqsToShow.size()) {
            ModFAQHelper selectedFAQHelper = faqsToShow.get(selectedHelpEntryIndex);
            if (selectedFAQHelper.getType().equals(ModFAQHelper.Type.QUESTION)) {
                ModFAQ selectedFAQ = faqs.get(selectedFAQHelper.getIndex());
                selectedFAQ.setExtended(!selectedFAQ.isExtended());
            }
        }

        // Rows are rebuilt after the toggle so the new layout reflects it. The stored index needs
        // no adjustment, because a toggle only adds or removes the row directly after the selected
        // question, so that question keeps its position.
        this.updateCache();
    }

    private void updateCache() {

        this.buildFaqToShowList(faqs);

        super.func_73876_c();
    }
}
