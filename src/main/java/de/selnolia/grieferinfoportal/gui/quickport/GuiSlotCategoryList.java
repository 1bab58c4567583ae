/*
 * Draws the quick-port category column as a scrolling list and turns clicks on a row's side button
 * into either a category change or a delete prompt. Each drawSlot call recreates that row's button
 * and stores it in multiFuncBtns at the row's index. elementClicked later hit-tests those stored
 * buttons against the mouse, then selects the row. The button adds ("+") or removes ("-")
 * depending on the port list's edit line: any value other than -1 puts the column in assign mode.
 * Selection and the selected entry live in the parent screen, which this list reads on every draw.
 */
package de.selnolia.grieferinfoportal.gui.quickport;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.QpDeleteConfirmScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotCategoryList extends GiGuiScrollingList<QuickPortScreen, String> {
    private static final int BTN_SIDE_LENGTH = 20;
    private final QuickPortScreen parent;
    private final List<String> categories;
    /**
     * Buttons from the latest draw, kept so a click can be matched to the button its row last
     * showed; each button's id is its row index.
     */
    private List<GuiButtonExt> multiFuncBtns = new ArrayList<>();

    public GuiSlotCategoryList(QuickPortScreen parent, final List<String> categories, int listWidth, int slotHeight) {
        super(parent, listWidth, categories, 80, parent.field_146295_m - 84, parent.spacer, slotHeight);
        this.parent = parent;
        this.categories = categories;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // Button handling runs first, and the row is selected afterwards whether or not a button
        // was hit.
        handleButtonClicked(index);
        handleItemSelection(index);
    }

    private void handleButtonClicked(int index) {
        for (GuiButtonExt button : multiFuncBtns) {
            if ((button.field_146127_k == index) && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                // With a port line being edited, the click moves the edited entry to this
                // category; otherwise it opens a delete prompt for the category, passing its entry
                // count.
                final boolean inEditMode = parent.getPortList().getLineInEditMode() != -1;
                final String categoryName = categories.get(index);
                if (inEditMode) {
                    parent.updateQPCategory(categoryName);
                } else {
                    int size = GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore().getEntriesOrAddCategory(categoryName).size();
                    parent.field_146297_k.func_147108_a(new QpDeleteConfirmScreen(categoryName, parent, size));
                }
                // The category list is rebuilt after either action, and break stops at the first
                // matching button.
                parent.buildCategoryList(true);
                break;
            }
        }

    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectCategoryIndex(index, true);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedCategoryIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        String category = categories.get(slotIdx);
        // The selected entry's own category gets the marker prefix; an entry in the default
        // category marks the all-categories row instead.
        boolean shouldIndent = parent.selectedQuickPortEntry != null && (category.equals(parent.selectedQuickPortEntry.getCategory()) || (parent.selectedQuickPortEntry.getCategory().equals(QuickPortEntryStore.DEFAULT_CATEGORY_NAME) && category.equals(QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME)));

        // Centers one text line in the slot: height 20, top 100 and a font height of 9 give y = 10
        // + 100 - 4 = 106.
        int y = (height / 2) + top - this.getFont().field_78288_b / 2;
        // Categories with no entries draw a suffixed label, then the plain label is drawn at the
        // same position; both are trimmed to listWidth - 3 pixels.
        if (GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore().getEmptyCategories().contains(category)) {
            this.getFont().func_78276_b(this.getFont().func_78269_a((shouldIndent ? " ▸ " : "") + category + " (leer)", this.listWidth - 3), this.left + 3, y, ConstantHolder.COLOR_LIGHT_GREY);
        }
        this.getFont().func_78276_b(this.getFont().func_78269_a((shouldIndent ? " ▸ " : "") + category, this.listWidth - 3), this.left + 3, y, ConstantHolder.COLOR_LIGHT_GREY);

        this.drawMultiFuncButton(slotIdx, top);

        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    private void drawMultiFuncButton(int slotIdx, int top) {
        final boolean editModeActive = parent.getPortList().getLineInEditMode() != -1;
        // The button sits 10 pixels inside the right edge and is centered in the slot: with left
        // 0, listWidth 100 and slotHeight 30 it spans x 70 to 90 and starts 5 pixels below top.
        final GuiButtonExt button = new GuiButtonExt(slotIdx,
                                                this.left + this.listWidth - 10 - BTN_SIDE_LENGTH,
                                                (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top,
                                                BTN_SIDE_LENGTH, BTN_SIDE_LENGTH,
                                                editModeActive ? EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + "+" : "-");

        final String categoryName = categories.get(slotIdx);
        if (parent.selectedQuickPortEntry != null && ((parent.selectedQuickPortEntry.getCategory().equals(categoryName)) || (parent.selectedQuickPortEntry.getCategory().equals(QuickPortEntryStore.DEFAULT_CATEGORY_NAME) && categoryName.equals(QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME))) && editModeActive) {
            // only if valid item is selected and when edit mode is active
            button.field_146124_l = false; // disable the button for the category the selected entry already belongs to
        }

        // The "Alle" button is drawn only in edit mode; otherwise it cannot be clicked either.
        if (!QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME.equals(categoryName) || editModeActive) {
            button.func_146112_a(parent.field_146297_k, this.mouseX, this.mouseY);
        } else {
            button.field_146124_l = false;
        }
        // Rows drawn in order from 0 grow the list one button at a time; once it holds a button
        // per category, each draw replaces the entry at the row's index, so clicks test the latest
        // bounds and state.
        if (categories.size() > multiFuncBtns.size() && (slotIdx == 0 && multiFuncBtns.isEmpty() || slotIdx >= multiFuncBtns.size())) {
            multiFuncBtns.add(button);
        } else {
            multiFuncBtns.set(slotIdx, button);
        }
    }
}
