/*
 * Renders a scrollable list of ModHelpEntry rows for ModHelpScreen and keeps no selection state of
 * its own. Single clicks and selections go to parent.selectHelpIndex, and isSelected compares each
 * row with parent.selectedHelpEntryIndex. A double click additionally passes a ModHelpFaqScreen
 * for the clicked entry to the parent's field_146297_k, which is how that entry's FAQ is reached.
 * Each row shows the entry name in the left third and its wrapped description in the remaining two
 * thirds.
 */
package de.selnolia.grieferinfoportal.gui.modhelp.general;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.gui.modhelp.faq.ModHelpFaqScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ModHelpEntry;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotModHelpList extends GiGuiScrollingList<ModHelpScreen, ModHelpEntry> {

    private final ModHelpScreen parent;
    private final List<ModHelpEntry> helpEntries;

    public GuiSlotModHelpList(ModHelpScreen parent, List<ModHelpEntry> helpEntries, int listWidth, int slotHeight) {

        // The values passed to the superclass come from the parent, so parent.spacer must already
        // be set, as ModHelpScreen.func_73866_w_ does before building the list.
        super(parent, listWidth, helpEntries, 60, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.helpEntries = helpEntries;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {

        handleItemSelection(index);
        if (doubleClick) {
            // The selection is stored first, so the parent already points at the entry whose FAQ
            // screen is created.
            parent.field_146297_k.func_147108_a(new ModHelpFaqScreen(helpEntries.get(index)));
        }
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

        // Slot indices at or past the end of the list draw nothing, and an empty list draws
        // nothing at all.
        if (!helpEntries.isEmpty() && helpEntries.size() > slotIdx) {
            ModHelpEntry helpEntry = helpEntries.get(slotIdx);

            // With listWidth 240, textSpace is 80: the name is limited to 77 and drawn at left +
            // 3, and the description starts at left + 80 and wraps at 120.
            int textSpace = listWidth / 3;
            int halfFont = this.getFont().field_78288_b / 2;
            this.getFont().func_78276_b(this.getFont().func_78269_a(helpEntry.getName(), textSpace - 3), this.left + 3, height / 2 + yPos - halfFont, ConstantHolder.COLOR_LIGHT_GREY);

            int maxWidth = (textSpace * 2) - 40;
            List<String> splitted = this.getFont().func_78271_c(helpEntry.getDescription(), maxWidth);
            GuiUtils.getINSTANCE().drawToLines(yPos, height, ConstantHolder.COLOR_LIGHT_GREY, this.left + textSpace, height / 2 + yPos - halfFont, splitted, 3);

            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179094_E();
            GlStateManager.func_179121_F();
        }
    }
}
