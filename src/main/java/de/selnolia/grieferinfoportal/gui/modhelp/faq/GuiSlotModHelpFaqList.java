/*
 * Draws the flattened FAQ rows of ModHelpFaqScreen, where each row is either a question or an
 * answer built by that screen. A click only forwards the row index to parent.selectHelpIndex, and
 * isSelected reads the parent's index. The list held here is the same instance as the screen's
 * faqsToShow, which the screen clears and refills in place. Because of that, rows that appear or
 * disappear after a toggle show up here without creating a new list object.
 */
package de.selnolia.grieferinfoportal.gui.modhelp.faq;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ModFAQHelper;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;

public class GuiSlotModHelpFaqList extends GiGuiScrollingList<ModHelpFaqScreen, ModFAQHelper> {

    private final ModHelpFaqScreen parent;
    private final List<ModFAQHelper> faqHelpers;

    public GuiSlotModHelpFaqList(ModHelpFaqScreen parent, List<ModFAQHelper> faqHelpers, int listWidth, int slotHeight) {

        super(parent, listWidth, faqHelpers, 60, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.faqHelpers = faqHelpers;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {

        // Selecting a question row makes the parent flip that question's answer, so the rows below
        // it move down or up by one.
        handleItemSelection(index);
    }

    @Override
    protected void handleItemSelection(int index) {

        parent.selectHelpIndex(index);
    }

    @Override
    protected boolean isSelected(int index) {

        return index == parent.selectedHelpEntryIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int yPos, int height, Tessellator tess) {

        // Slot indices at or past the end of the current rows draw nothing, which also covers an
        // empty FAQ.
        if (!faqHelpers.isEmpty() && faqHelpers.size() > slotIdx) {
            ModFAQHelper faqHelper = faqHelpers.get(slotIdx);

            int halfFont = this.getFont().field_78288_b / 2;

            // Each row wraps across the full list width minus 40, rather than the split columns of
            // the other help lists; with listWidth 320 text wraps at 280.
            int maxWidth = listWidth - 40;

            // Answers are prefixed with an arrow, questions are shown bold and green
            String textToPrint = (faqHelper.getType().equals(ModFAQHelper.Type.ANSWER) ? "-> " : EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD) + faqHelper.getText();

            List<String> splitted = this.getFont().func_78271_c(textToPrint, maxWidth);
            // Answers start at left + 10 and questions at left + 3, so each answer is indented
            // under its question.
            GuiUtils.getINSTANCE().drawToLines(yPos, height, ConstantHolder.COLOR_LIGHT_GREY, this.left + (faqHelper.getType().equals(ModFAQHelper.Type.ANSWER) ? 10 : 3), height / 2 + yPos - halfFont, splitted, 3);

            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179094_E();
            GlStateManager.func_179121_F();
        }
    }
}
