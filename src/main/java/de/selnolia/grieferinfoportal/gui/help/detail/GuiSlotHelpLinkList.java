/*
 * Shows a help entry's links as a scrolling list whose rows hold a label in the left quarter, a
 * wrapped description over the rest and a copy button on the right. A click selects the row
 * through the parent and then checks the copy button; a double click opens web links in the system
 * browser and copies other addresses to the clipboard. Results are reported through the parent's
 * setUserInfo, and copies are also sent as a chat message. Copy buttons are rebuilt on each draw
 * and identified by slot index.
 */
package de.selnolia.grieferinfoportal.gui.help.detail;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.HelpLink;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotHelpLinkList extends GiGuiScrollingList<HelpDetailScreen, HelpLink> {
    /**
     * Suffixes picked by isWeblink when the copy button reports what went to the clipboard.
     */
    public static final String LINK_COPIED = "Link wurde in die Zwischenablage kopiert";
    public static final String ADDRESS_COPIED = "Die Adresse wurde in die Zwischenablage kopiert";
    private final HelpDetailScreen parent;
    private final List<HelpLink> helpLinks;

    /**
     * One copy button per drawn slot, id equal to the slot index, overwritten on each draw.
     */
    private final List<GuiButtonExt> buttons = new ArrayList<>();

    public GuiSlotHelpLinkList(final HelpDetailScreen parent, final List<HelpLink> helpLinks, final int listWidth, final int slotHeight) {
        // parent.spacer is read here, so it must be set before this list is built.
        super(parent, listWidth, helpLinks, parent.field_146295_m / 2, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.helpLinks = helpLinks;
    }

    @Override
    protected void elementClicked(final int index, final boolean doubleClick) {
        handleItemSelection(index);
        // Selection runs first so the parent's selected link matches the clicked row before the
        // copy button is checked.
        handleLinkButtonClicked(index);

        final HelpLink helpLink = this.helpLinks.get(index);

        if (doubleClick) {
            // Non-web addresses cannot be browsed, so a double click copies the raw link URL
            // instead and stops.
            if (!helpLink.isWeblink()) {
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(helpLink.getLinkUrl()), null);
                this.parent.setUserInfo(EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + "Das ist keine URL die du öffnen kannst - die Adresse wurde stattdessen in die Zwischenablage kopiert");
                return;
            }
            try {
                // The success text is set only after browse returns. A bad URI or browse failure
                // shows that the link could not be opened.
                Desktop.getDesktop().browse(new URI(helpLink.getLinkUrl()));
                this.parent.setUserInfo(EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + "Link wird versucht im Standardbrowser zu öffnen");
            } catch (Exception e) {
                this.parent.setUserInfo(EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Der Link konnte nicht im Standardbrowser geöffnet werden");
            }
        }
    }

    @Override
    protected void handleItemSelection(final int index) {
        this.parent.selectHelpLinkIndex(index);
    }

    @Override
    protected boolean isSelected(final int index) {
        return index == this.parent.selectedHelpLinkIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        // Draws nothing for slots past the end of the link list, including every slot of an empty
        // list.
        if (this.helpLinks.isEmpty() || this.helpLinks.size() <= slotIdx) {
            return;
        }

        final HelpLink helpLink = this.helpLinks.get(slotIdx);

        final int y = height / 2 + top - getFont().field_78288_b / 2;

        // For a listWidth of 400 the label gets the first 100 pixels trimmed to 95, and the
        // description starts at left + 100 and wraps at 270.
        final int oneQuarter = this.listWidth / 4;
        getFont().func_175065_a(getFont().func_78269_a(helpLink.getLinkInfo(), oneQuarter - 5), left + 3, y, ConstantHolder.COLOR_LIGHT_GREY, false);

        final int maxDescriptionWidth = oneQuarter * 3 - 30;
        // Falls back to the URL when the extra info is null or empty.
        final List<String> splitDescription = getFont().func_78271_c(StringUtils.isNotEmpty(helpLink.getLinkAdditionalInfo()) ? helpLink.getLinkAdditionalInfo() : helpLink.getLinkUrl(), maxDescriptionWidth);

        GuiUtils.getINSTANCE().drawToLines(top, height, ConstantHolder.COLOR_LIGHT_GREY, left + oneQuarter, y, splitDescription, 3);

        drawCopyButton(slotIdx, top);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();

    }

    private void drawCopyButton(final int slotIdx, final int top) {
        final GuiButtonExt button = new GuiButtonExt(slotIdx, left + this.listWidth - 25, ((this.slotHeight - 15) / 2) + top, 15, 15, "⎘");
        button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);
        // Appends on the first pass over each slot and replaces that slot's button in later
        // frames.
        if (this.helpLinks.size() > this.buttons.size() && ((slotIdx == 0 && this.buttons.isEmpty()) || slotIdx >= this.buttons.size())) {
            this.buttons.add(button);
        } else {
            this.buttons.set(slotIdx, button);
        }
    }

    private void handleLinkButtonClicked(final int index) {
        for (final GuiButtonExt button : this.buttons) {
            if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY)) {
                final HelpLink helpLink = this.helpLinks.get(index);
                // Copies the dedicated copy URL when set, otherwise the link URL.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(StringUtils.isNotEmpty(helpLink.getLinkCopyUrl()) ? helpLink.getLinkCopyUrl() : helpLink.getLinkUrl()), null);
                final String infoText = helpLink.getLinkInfo() + " - " + (helpLink.isWeblink() ? LINK_COPIED : ADDRESS_COPIED);
                // Reports the copy both as a chat message with the mod prefix and in the screen's
                // info line.
                this.parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.GRAY + infoText));
                this.parent.setUserInfo(EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + infoText);
                return;
            }
        }
    }
}
