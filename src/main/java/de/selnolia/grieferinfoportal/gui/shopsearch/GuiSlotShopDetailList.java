/*
 * Shows the plot members of the selected shop, each row with name, role and its own buttons.
 * drawSlot rebuilds the "/msg" and "GI-Profil" buttons every frame and stores them in msgButtons
 * and profileButtons. elementClicked then hit-tests those stored buttons against the current mouse
 * position, so a button can only react after its row has been drawn. Selection is kept in the
 * parent ShopListScreen through selectShopDetailIndex. A NO_ENTRIES placeholder row gets no
 * profile button and does not open a profile on double-click.
 */
package de.selnolia.grieferinfoportal.gui.shopsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.PlotMember;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotShopDetailList extends GiGuiScrollingList<ShopListScreen, PlotMember> {

    /**
     * Button height in pixels, also used to centre the buttons vertically within a slot.
     */
    public static final int BTN_SIDE_LENGTH = 15;

    private final ShopListScreen parent;
    private final List<PlotMember> plotMembers;
    private final List<GuiButtonExt> msgButtons;
    private final List<GuiButtonExt> profileButtons;

    private final int halfListWidth;
    private final int firstElementTrimWidth; // half list width - 3
    private final int oneSixth; // list width / 6
    private final int lineSpace; // 3 horizontal lines (1 above, 1 between, 1 below)

    /**
     * @param listWidth  The width of this scroll list
     * @param slotHeight The height of an element in this scroll list
     */
    public GuiSlotShopDetailList(ShopListScreen parent, List<PlotMember> plotMembers, int listWidth, int slotHeight) {
        // Top edge is (field_146295_m - 134) / 2 + 55, ten pixels below the shop list's bottom
        // edge (+45), so this list fills the lower area down to field_146295_m - 84. The left edge
        // aligns it one spacer from field_146294_l.
        super(parent, listWidth, plotMembers, (parent.field_146295_m - 134) / 2 + 55, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        // A null or empty member list is replaced by a new empty list, so later get and size calls
        // never see null.
        this.plotMembers = plotMembers != null && !plotMembers.isEmpty() ? plotMembers : new ArrayList<>();
        this.msgButtons = new ArrayList<>();
        this.profileButtons = new ArrayList<>();
        this.halfListWidth = listWidth / 2;
        // Example: listWidth 300 gives halfListWidth 150 and oneSixth 50, so the /msg button
        // starts at left + 200 and the profile button at left + 250, each 40 wide.
        this.oneSixth = halfListWidth / 3;
        // Example: slotHeight 30 and field_78288_b 9 give (30 - 18) / 3 = 4.
        this.lineSpace = (slotHeight - (getFont().field_78288_b * 2)) / 3;
        this.firstElementTrimWidth = halfListWidth - 3;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // Buttons are checked before the selection changes. A double-click on a real member opens
        // the ProfileSearchScreen for that name, with the parent passed along.
        this.handleButtonClick(index);
        this.handleItemSelection(index);
        if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(plotMembers.get(index).getName())) {
            parent.field_146297_k.func_147108_a(new ProfileSearchScreen(plotMembers.get(index).getName(), parent));
        }
    }

    /**
     * A stored button matches when its id, set to the slot index at draw time, equals index and
     * the mouse is over it. A /msg hit does not return, so the profile loop still runs afterwards;
     * a profile hit returns at once.
     */
    private void handleButtonClick(int index) {
        for (GuiButtonExt button : msgButtons) {
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, this.mouseX, this.mouseY)) {
                triggerMsg(index);
            }
        }
        for (GuiButtonExt button : profileButtons) {
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, this.mouseX, this.mouseY)) {
                parent.field_146297_k.func_147108_a(new ProfileSearchScreen(plotMembers.get(index).getName(), parent));
                return;
            }
        }
    }

    private void triggerMsg(int index) {
        // Opens a chat screen prefilled with "/msg <name> ", so only the message text remains to
        // be typed.
        Minecraft.func_71410_x().func_147108_a(new GuiChat("/msg " + plotMembers.get(index).getName() + " "));
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectShopDetailIndex(index);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedShopDetailIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        PlotMember contactPerson = plotMembers.get(slotIdx);

        if (ConstantHolder.NO_ENTRIES.equals(contactPerson.getName())) {
            // The placeholder is a single line indented by 23 and centred vertically, instead of
            // the two-line name and role layout.
            this.getFont().func_175065_a(getFont().func_78269_a(contactPerson.getName(), halfListWidth - 3), this.left + 23F, top + (slotHeight - getFont().field_78288_b) / 2F, ConstantHolder.COLOR_LIGHT_GREY, true);
        } else {
            int statusColor;
            if (contactPerson.isOnline()) { // online
                statusColor = ConstantHolder.COLOR_GREEN;
            } else if (parent.getSelectedCB().equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer())) { // offline & on same cb
                statusColor = ConstantHolder.COLOR_GREY;
            } else { // offline & on a different cb
                statusColor = ConstantHolder.COLOR_LIGHT_GREY;
            }

            // Nicked members get their nickname appended in parentheses, looked up in the parent's
            // nick map by the upper-cased name.
            this.getFont().func_175065_a(getFont().func_78269_a(contactPerson.getName() + (contactPerson.isNicked() ? " (" + parent.getPlayerNickMap().get(contactPerson.getName().toUpperCase()) + ")" : ""), firstElementTrimWidth), this.left + 3, top + 3, statusColor, true);
            // The role line sits below the name at top + 2 * lineSpace + field_78288_b, in the
            // same status colour.
            this.getFont().func_78276_b(getFont().func_78269_a(contactPerson.getRole().getName(), firstElementTrimWidth), this.left + 3, top + lineSpace * 2 + getFont().field_78288_b, statusColor);
        }

        this.drawMsgButton(slotIdx, top);
        this.drawProfileButton(slotIdx, top);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    private void drawMsgButton(int slotIdx, int top) {
        // Only online members get a /msg button. For offline rows nothing is stored, so msgButtons
        // can hold fewer entries than there are rows.
        if (!plotMembers.get(slotIdx).isOnline()) return;
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + (oneSixth + halfListWidth), top + (slotHeight - BTN_SIDE_LENGTH) / 2, oneSixth - 10, BTN_SIDE_LENGTH, "/msg");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        // While fewer buttons are stored than members, a slot at or past the stored count is
        // appended; otherwise the button replaces the entry at slotIdx. Clicks are matched by
        // button id, not by list position.
        if (plotMembers.size() > msgButtons.size() && ((slotIdx == 0 && msgButtons.isEmpty()) || slotIdx >= msgButtons.size())) {
            msgButtons.add(button);
        } else {
            msgButtons.set(slotIdx, button);
        }
    }

    private void drawProfileButton(int slotIdx, int top) {
        // Placeholder rows get no profile button.
        if (plotMembers.get(slotIdx).getName().equals(ConstantHolder.NO_ENTRIES)) return;
        GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + (oneSixth * 2 + halfListWidth), top + (slotHeight - BTN_SIDE_LENGTH) / 2, oneSixth - 10, BTN_SIDE_LENGTH, "GI-Profil");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        // Uses the same append-or-replace rule as msgButtons.
        if (plotMembers.size() > profileButtons.size() && ((slotIdx == 0 && profileButtons.isEmpty()) || slotIdx >= profileButtons.size())) {
            profileButtons.add(button);
        } else {
            profileButtons.set(slotIdx, button);
        }
    }
}
