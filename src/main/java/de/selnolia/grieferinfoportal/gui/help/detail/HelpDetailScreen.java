/*
 * Shows one help entry: its name and long description, its links in a GuiSlotHelpLinkList, a line
 * of user feedback and a back button. func_73866_w_ computes the list width and spacer, builds the
 * list and selects link 0; func_73863_a draws the list, then the info text, then the title and
 * description. The list writes userInfo through setUserInfo, and the text stays shown until the
 * next message replaces it.
 */
package de.selnolia.grieferinfoportal.gui.help.detail;

import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.gui.help.general.HelpScreen;
import de.selnolia.grieferinfoportal.gui.modhelp.general.ModHelpScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.HelpEntry;
import de.selnolia.grieferinfoportal.model.HelpLink;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class HelpDetailScreen extends GiGuiScreen {
    protected HelpEntry helpEntry;
    private GuiButtonExt backBtn;
    protected HelpLink selectedHelpLink;
    /**
     * Starts at -1 for no selection and is read directly by the link list to highlight its row.
     */
    int selectedHelpLinkIndex = -1;
    int spacer;
    private GuiSlotHelpLinkList helpLinkList;
    private final List<HelpLink> helpLinks;
    private int helpLinkListWidth;

    private String userInfo;

    public HelpDetailScreen(final HelpEntry helpEntry) {
        this.helpEntry = helpEntry;
        this.helpLinks = helpEntry.getHelpLinks();
        // The back button shows previousGui, which starts as a new HelpScreen over a new
        // ModHelpScreen.
        this.previousGui = new HelpScreen(new ModHelpScreen());
    }

    @Override
    protected void func_146284_a(@Nonnull final GuiButton button) {
        if (button == this.backBtn) {
            this.field_146297_k.func_147108_a(this.previousGui);
        }
    }

    @Override
    public void func_73866_w_() {
        // For field_146294_l of 427 the list is round(384.3) = 384 wide and spacer is (427 - 384)
        // / 2 = 21; spacer is set before the list is built because its constructor reads it.
        this.helpLinkListWidth = (int) Math.round(this.field_146294_l * 0.9);
        this.spacer = (this.field_146294_l - this.helpLinkListWidth) / 2;

        // Runs on every call, so the list is rebuilt and the selection reset to the first link
        // each time.
        buildHelpLinkList();

        this.backBtn = new GuiButtonExt(1, this.field_146294_l / 2 - 50, this.field_146295_m - 40, 100, 20, "Zurück");
        this.field_146292_n.add(this.backBtn);
    }

    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        this.helpLinkList.drawScreen(mouseX, mouseY, partialTicks);

        drawUserInfo();

        final FontRenderer font = this.field_146297_k.field_71466_p;

        font.func_78276_b(EnumChatFormatting.BOLD + font.func_78269_a(this.helpEntry.getName(), this.helpLinkListWidth), (this.field_146294_l - font.func_78256_a(this.helpEntry.getName())) / 2, (int) (this.field_146295_m * 0.125), ConstantHolder.COLOR_LIGHT_GREY);

        font.func_78267_b(this.helpEntry.getLongDescription(), (int) (this.field_146294_l * 0.5));
        final List<String> splittedString = font.func_78271_c(this.helpEntry.getLongDescription(), (int) (this.field_146294_l * 0.5));
        final int splittedFirstWidth = font.func_78256_a(splittedString.get(0));

        GuiUtils.getINSTANCE().drawToLines((this.field_146295_m) / 4, ConstantHolder.COLOR_LIGHT_GREY, (this.field_146294_l - splittedFirstWidth) / 2, (this.field_146295_m) / 4, splittedString, 4);
    }

    private void buildHelpLinkList() {
        this.helpLinkList = new GuiSlotHelpLinkList(this, this.helpLinks, this.helpLinkListWidth, 35);
        // With no links the index still becomes 0 but selectedHelpLink stays null.
        selectHelpLinkIndex(0);
    }

    private void drawUserInfo() {
        // Nothing is drawn while no message is set or it is empty.
        if (StringUtils.isEmpty(this.userInfo)) {
            return;
        }
        // Wraps the message to the width between the spacers minus 3 and centres it by the first
        // line's width.
        final List<String> splittedString = this.field_146297_k.field_71466_p.func_78271_c(this.userInfo, this.field_146294_l - this.spacer * 2 - 3);
        final int splittedFirstWidth = this.field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(this.field_146295_m - 81, 44, ConstantHolder.COLOR_WHITE, (this.field_146294_l - splittedFirstWidth) / 2, this.field_146295_m - 60, splittedString, 3);
    }

    public void selectHelpLinkIndex(final int index) {
        this.selectedHelpLinkIndex = index;
        // Keeps the raw index even when out of range and clears the link then, e.g. index 5 with
        // three links stores 5 and null.
        this.selectedHelpLink = (index >= 0 && !this.helpLinks.isEmpty() && index < this.helpLinks.size()) ? this.helpLinks.get(this.selectedHelpLinkIndex) : null;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(final String userInfo) {
        this.userInfo = userInfo;
    }
}
