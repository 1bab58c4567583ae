/*
 * Asks whether a QuickPort category should be deleted, and states how many homes will move to the
 * all-category filter. The constructor builds the prompt once, and func_73863_a wraps and centres
 * it the same way as the command prompt. Clicking "Ja" removes the category from the cached
 * QuickPortEntryStore and then returns to previousGui. "Abbrechen" only returns.
 */
package de.selnolia.grieferinfoportal.gui.confirmation;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class QpDeleteConfirmScreen extends GiGuiScreen {
    private final String categoryName;
    private final String confirmationText;
    private GuiButtonExt confirmBtn;
    private GuiButtonExt cancelBtn;

    public QpDeleteConfirmScreen(String categoryName, GuiScreen lastScreen, int amountEntriesToMove) {
        this.categoryName = categoryName;
        previousGui = lastScreen;
        // RESET after categoryName keeps any formatting codes in the name from colouring the rest
        // of the text; with amountEntriesToMove 3 the text ends with "3 Homes werden in" followed
        // by ALL_CATEGORY_FILTER_NAME in quotes and "verschoben".
        confirmationText = String.format("Möchtest du die Kategorie %s %swirklich löschen? %d Homes werden in " +
                "\"%s\" verschoben", categoryName, EnumChatFormatting.RESET, amountEntriesToMove, QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        FontRenderer font = field_146297_k.field_71466_p;
        font.func_78267_b(confirmationText, (int) (field_146294_l * 0.5));
        // Only the first wrapped line's width sets the x offset, so the block is centred on that
        // line.
        List<String> splittedString = font.func_78271_c(confirmationText, (int) (field_146294_l * 0.5));
        int splittedFirstWidth = font.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(field_146295_m / 2 - 50, 50, ConstantHolder.COLOR_RED, (field_146294_l - splittedFirstWidth) / 2, field_146295_m / 2 - 50, splittedString, 3);
    }

    @Override
    public void func_73866_w_() {
        // With field_146294_l = 300, the confirm button starts at 50 and cancel at 150, both 50
        // below the vertical middle.
        confirmBtn = new GuiButtonExt(0, field_146294_l / 3 - 50, field_146295_m / 2 + 50, 100, 20,
                EnumChatFormatting.DARK_RED + "Ja");
        field_146292_n.add(confirmBtn);
        cancelBtn = new GuiButtonExt(0, field_146294_l / 3 * 2 - 50, field_146295_m / 2 + 50, 100, 20,
                "Abbrechen");
        field_146292_n.add(cancelBtn);
    }

    @Override
    protected void func_146284_a(@Nonnull GuiButton button) throws IOException {
        if (button == cancelBtn) {
            field_146297_k.func_147108_a(previousGui);
        }
        if (button == confirmBtn) {
            // Removal comes before the screen switch, so the store has already changed when
            // previousGui is shown again.
            GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore().removeCategory(categoryName);
            field_146297_k.func_147108_a(previousGui);
        }
        super.func_146284_a(button);
    }
}
