/*
 * Draws the quick-port entries as a scrolling table and runs the per-row actions: teleport, delete
 * and inline editing. Each drawSlot call rebuilds a row's buttons into tpBtns, deleteBtns and
 * editBtns at the row's index. elementClicked first selects the row in the parent screen, then
 * hit-tests those buttons, then teleports on a double click. The selected entry, the header fields
 * that hold edited values and the list rebuilds all live in the parent; this list only tracks
 * which row is being edited. The category list also reads lineInEditMode to switch its side
 * buttons into assign mode.
 */
package de.selnolia.grieferinfoportal.gui.quickport;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotQuickPortList extends GiGuiScrollingList<QuickPortScreen, QuickPortEntry> {
    public static final int BTN_SIDE_LENGTH = 20;
    private final QuickPortScreen parent;
    private final List<QuickPortEntry> portEntries;
    private final List<GuiButtonExt> tpBtns = new ArrayList<>();
    private final List<GuiButtonExt> deleteBtns = new ArrayList<>();
    private final List<GuiButtonExt> editBtns = new ArrayList<>();
    /**
     * Row being edited, or -1 when none; changed only by toggleEditModeForLine, which passes each
     * new value to the parent.
     */
    private Integer lineInEditMode = -1;

    public GuiSlotQuickPortList(QuickPortScreen parent, List<QuickPortEntry> portEntries, int listWidth, int slotHeight) {
        super(parent, listWidth, portEntries, 60, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.portEntries = portEntries;
    }

    @Override
    protected void elementClicked(final int index, boolean doubleClick) {
        DebugHelper.printDebug("elementclick - quickport - index: " + index + " doubleclick: " + doubleClick);
        // Selection comes first because the delete, save and teleport paths all read the parent's
        // selected entry rather than the clicked index.
        handleItemSelection(index);
        handleButtonClicked(index);

        final TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();

        // A double click anywhere on the row teleports to the selected entry.
        if (doubleClick) {
            DebugHelper.printDebug("double click - quickport");
            triggerTeleport(teleportService);
        }
    }

    private void triggerTeleport(final TeleportService teleportService) {
        final QuickPortEntry selectedQuickPortEntry = parent.selectedQuickPortEntry;
        // Requires a selected entry; its server, home name and target type form the teleport
        // request, and the screen is closed after handing it over.
        teleportService.handleTeleport(TeleportData.builder()
                                               .targetCb(selectedQuickPortEntry.getCb())
                                               .targetName(selectedQuickPortEntry.getHomeName())
                                               .targetType(selectedQuickPortEntry.getTargetType())
                                               .build());
        parent.field_146297_k.field_71439_g.func_71053_j(); // close gui
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectQuickPortIndex(index);
    }

    private void handleButtonClicked(int index) {
        for (GuiButtonExt button : tpBtns) {
            // A teleport button hit ends button handling at once, so no other button on the row is
            // tested.
            if ((button.field_146127_k == index) && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                triggerTeleport(TeleportService.getTELEPORT_SERVICE());
                return;
            }
        }
        for (GuiButtonExt button : editBtns) {
            if ((button.field_146127_k == index) && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                // Clicking the edit button of the row already in edit mode first writes the header
                // values to the entry, then leaves edit mode; on any other row it only moves edit
                // mode there, without saving.
                if (lineInEditMode == index) {
                    this.saveChanges();
                }
                toggleEditModeForLine(index);
                break;
            }
        }
        for (GuiButtonExt button : deleteBtns) {
            if ((button.field_146127_k == index) && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                // Deletes by the selected entry's id, which matches this row because selection ran
                // first, then rebuilds the list.
                GrieferInfoPortal.getInstance().getCache().removeQP(parent.selectedQuickPortEntry.getId()); // removeQp element
                parent.buildQuickPortList(true);
                break;
            }
        }
    }

    private void saveChanges() {
        // Replaces the stored entry having the selected id with the values currently in the
        // parent's header fields.
        GrieferInfoPortal.getInstance().getCache().updateQP(parent.selectedQuickPortEntry.getId(), parent.getQuickPortEntryFromHeaderData());
    }

    protected void toggleEditModeForLine(final int index) {
        // Example: with row 2 in edit mode, index 2 resets it to -1 and index 4 moves edit mode to
        // row 4; either way the parent receives the new line.
        if (lineInEditMode == index) {
            lineInEditMode = -1;
            parent.toggleEdit(lineInEditMode);
        } else {
            lineInEditMode = index;
            parent.toggleEdit(lineInEditMode);
        }
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedPortEntryIndex;
    }

    @Override
    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        // Slot indices past the end of the entries draw nothing.
        if (!portEntries.isEmpty() && portEntries.size() > slotIdx) {
            // The edited row is drawn underlined and italic; format strips each text's own
            // formatting in that case, so it cannot override the prefix.
            final String formatPrefixEditMode = lineInEditMode == slotIdx ? EnumChatFormatting.UNDERLINE.toString() + EnumChatFormatting.ITALIC : "";

            final QuickPortEntry portEntry = portEntries.get(slotIdx);
            int y = (height / 2) + top - this.getFont().field_78288_b / 2;
            // Columns are laid out in sixths: with listWidth 300 the server name gets 47 pixels at
            // left + 3, the target 97 pixels at left + 50, and the description starts at left +
            // 150.
            int oneSixth = listWidth / 6;
            // draw server name
            final String concatTarget = formatPrefixEditMode + portEntry.getTargetType().getCommandPrefix() + portEntry.getHomeName();
            final int color = slotIdx == lineInEditMode ? 0xED7014 : ConstantHolder.COLOR_LIGHT_GREY;
            // The server name turns yellow when it is the server the player is on now, even in the
            // edited row; other text is orange in the edited row and light grey otherwise.
            final int cbColor = portEntry.getCb().equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ConstantHolder.COLOR_YELLOW : color;
            this.getFont().func_78276_b(this.getFont().func_78269_a(formatPrefixEditMode + this.format(formatPrefixEditMode, portEntry.getCb().getFullName()), oneSixth - 3), this.left + 3, y, cbColor);

            // draw target name
            this.getFont().func_175065_a(this.getFont().func_78269_a(concatTarget, oneSixth * 2 - 3), this.left + oneSixth, y, color, true);

            // draw description
            final int maxDescriptionWidth = oneSixth * 3 - BTN_SIDE_LENGTH - 60;
            // The description is wrapped to oneSixth * 3 minus the button area, 70 pixels for
            // listWidth 300, and passed to drawToLines as separate lines.
            List<String> splitDescription = this.getFont().func_78271_c(formatPrefixEditMode + this.format(formatPrefixEditMode, portEntry.getDescription()), maxDescriptionWidth);
            GuiUtils.getINSTANCE().drawToLines(top, height, color, this.left + oneSixth * 3, y, splitDescription, 3);

            // The teleport button is drawn, and so refreshed for clicks, only when the persisted
            // setting enables it.
            if (GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtnQuickPort()) {
                drawTpButton(slotIdx, top);
            }
            drawDeleteButton(slotIdx, top);
            drawEditButton(slotIdx, top);

            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.func_179094_E();
            GlStateManager.func_179121_F();
        }
    }

    /**
     * in edit mode, strips the text's own chat formatting and prefixes the edit mode formatting instead
     */
    private String format(final String editModeFormatting, final String text) {
        if (StringUtils.isEmpty(editModeFormatting)) {
            return text;
        } else {
            return editModeFormatting + GrieferInfoPortal.getInstance().stripChatFormatting(text);
        }
    }

    private void drawTpButton(int slotIdx, int top) {
        // Buttons are 20 pixels square and vertically centered; the teleport, delete and edit
        // buttons start 80, 55 and 30 pixels in from the right edge, so with left 0 and listWidth
        // 300 they span 220 to 240, 245 to 265 and 270 to 290.
        final GuiButtonExt button = new GuiButtonExt(slotIdx,
                                                     this.left + this.listWidth - BTN_SIDE_LENGTH - 60,
                                                     (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top,
                                                     BTN_SIDE_LENGTH, BTN_SIDE_LENGTH,
                                                     EnumChatFormatting.BOLD + "\u2a00");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        // Appended while rows are first drawn in order, then replaced at the row index, so a
        // button's list position follows its row.
        if (portEntries.size() > tpBtns.size() && (slotIdx == 0 && tpBtns.isEmpty() || slotIdx >= tpBtns.size())) {
            tpBtns.add(button);
        } else {
            tpBtns.set(slotIdx, button);
        }
    }

    private void drawDeleteButton(int slotIdx, int top) {
        final GuiButtonExt button = new GuiButtonExt(slotIdx,
                                                this.left + this.listWidth - 15 - 40,
                                                (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top,
                                                BTN_SIDE_LENGTH, BTN_SIDE_LENGTH,
                                                "-");
        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        if (portEntries.size() > deleteBtns.size() && (slotIdx == 0 && deleteBtns.isEmpty() || slotIdx >= deleteBtns.size())) {
            deleteBtns.add(button);
        } else {
            deleteBtns.set(slotIdx, button);
        }
    }

    private void drawEditButton(int slotIdx, int top) {
        // Shows a check mark on the row in edit mode, where a click saves, and a pencil on every
        // other row.
        final GuiButtonExt button = new GuiButtonExt(slotIdx,
                                                this.left + this.listWidth - 10 - BTN_SIDE_LENGTH,
                                                (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top,
                                                BTN_SIDE_LENGTH, BTN_SIDE_LENGTH,
                                                this.lineInEditMode == slotIdx ? EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + "\u2714" : EnumChatFormatting.GOLD.toString() + EnumChatFormatting.BOLD + "\u270F");

        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        if (portEntries.size() > editBtns.size() && (slotIdx == 0 && editBtns.isEmpty() || slotIdx >= editBtns.size())) {
            editBtns.add(button);
        } else {
            editBtns.set(slotIdx, button);
        }
    }

    /**
     * Returns -1 when no row is being edited; callers compare against -1 to test for edit mode.
     */
    public Integer getLineInEditMode() {
        return lineInEditMode;
    }
}
