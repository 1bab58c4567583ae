/*
 * Shows the selected profile's name history as a scrolling list. Each row holds the name with the
 * search-filter match highlighted, the date or a dash, and a copy button. The filter text is read
 * once at construction, so the highlight changes only when the parent rebuilds this list. Copy
 * buttons are recreated on every draw and stored by slot index in copyBtns, which elementClicked
 * scans to find the button under the mouse. The selected row index is kept in the parent screen. A
 * double click also opens a forum search for the name and copies its URL.
 */
package de.selnolia.grieferinfoportal.gui.profilesearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.NameHistoryEntry;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotProfileDetailsNameHistory extends GiGuiScrollingList<ProfileSearchScreen, NameHistoryEntry> {

    public static final int BTN_SIDE_LENGTH = 20;
    private final ProfileSearchScreen parent;
    private final List<NameHistoryEntry> nameHistory;
    private final String filterText;
    /**
     * Holds one button per drawn slot, filled by drawCopyButton. Before the first draw it is
     * empty, so a click cannot copy anything yet.
     */
    private final List<GuiButtonExt> copyBtns = new ArrayList<>();

    public GuiSlotProfileDetailsNameHistory(ProfileSearchScreen parent, List<NameHistoryEntry> nameHistory, int listWidth, int slotHeight) {
        // The third and fourth bounds come from parent.field_146295_m. With that value at 300 they
        // are (300 - 134) / 2 + 55 = 138 and 300 - 84 = 216.
        super(parent,
                listWidth,
                nameHistory,
                (parent.field_146295_m - 134) / 2 + 55,
                parent.field_146295_m - 84,
                parent.field_146294_l - listWidth - parent.spacer,
                slotHeight);
        this.parent = parent;
        this.nameHistory = nameHistory;
        // Snapshot of the filter text, used by drawSlot for highlighting.
        filterText = parent.getSearchFilterTxtFld().func_146179_b();
    }

    @Override
    @SneakyThrows
    protected void elementClicked(int index, boolean doubleClick) {
        // The selection is updated before the copy check runs, so clicking a row's button both
        // selects the row and copies its name.
        handleItemSelection(index);
        handleButtonClicked(index);

        if (doubleClick) {
            // Builds a forum search for the clicked name, sorted newest first.
            String url = "https://forum.griefergames.de/search/?q=" +
                    nameHistory.get(index).getName() +
                    "&type=com.woltlab.wbb.post&sortField=time&sortOrder=DESC";
            // Browser errors are swallowed, so the URL is still copied and both chat messages are
            // still sent.
            try {
                Desktop.getDesktop().browse(new URI(url));
            } catch (Exception ignored) {
            }
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(url), null);
            parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                    ConstantHolder.GI_OUTPUT_PREFIX +
                            EnumChatFormatting.GRAY +
                            "Forumslink wurde in die Zwischenablage kopiert"
            ));
            parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                    ConstantHolder.GI_OUTPUT_PREFIX +
                            EnumChatFormatting.GRAY +
                            "Forumslink wird versucht im Standardbrowser zu öffnen"
            ));
        }
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectNameHistoryIndex(index);
    }

    private void handleButtonClicked(int index) {
        for (GuiButtonExt button : copyBtns) {
            // A button matches only if its id equals the clicked index and func_146116_c accepts
            // the current mouseX and mouseY. Because ids are slot indices, only that row's button
            // can fire.
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                String name = nameHistory.get(index).getName();
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(name), null);
                parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                        ConstantHolder.GI_OUTPUT_PREFIX +
                                EnumChatFormatting.GRAY +
                                "Profilname \"" + name + "\" wurde in die Zwischenablage kopiert"
                ));
                break;
            }
        }

    }

    @Override
    protected boolean isSelected(int index) {
        // Compares directly with the parent's stored index, with no range check.
        return index == parent.getSelectedNameHistoryIndex();
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        NameHistoryEntry nameHistoryEntry = nameHistory.get(slotIdx);

        // Matching ignores case, and only the first occurrence is marked. An empty filter gives
        // index 0, so the format codes are inserted back to back and nothing visible changes.
        int index = nameHistoryEntry.getName().toLowerCase().indexOf(filterText.toLowerCase());
        StringBuilder sb = new StringBuilder(nameHistoryEntry.getName());
        if(index > -1) {
            sb.insert(index, EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD);
            // Each format code is two characters, so the end of the match shifts by 4. For
            // example, the name "SteveX" with filter "eve" gives index 2, and RESET goes at 2 + 3
            // + 4 = 9, directly after "eve".
            sb.insert(index + filterText.length() + 2 + 2, EnumChatFormatting.RESET);
        }
        // Centres a line of height field_78288_b vertically within the slot.
        int y = top + height / 2 - getFont().field_78288_b / 2;
        getFont().func_78276_b(sb.toString(), left + 27, y, ConstantHolder.COLOR_LIGHT_GREY);
        // The date column starts a third of listWidth to the right of the name column. A null or
        // empty date shows "-".
        getFont().func_78276_b(StringUtils.isEmpty(nameHistoryEntry.getDate()) ? "-" : nameHistoryEntry.getDate(), left + 27 + listWidth / 3, y, ConstantHolder.COLOR_LIGHT_GREY);

        drawCopyButton(slotIdx, top);
    }

    private void drawCopyButton(int slotIdx, int top) {

        // The button sits 10 px from the right edge. Its top is (slotHeight - 20) / 2 + top - 3,
        // which is top + 2 when slotHeight is 30.
        GuiButtonExt button = new GuiButtonExt(
                slotIdx,
                left + listWidth - 10 - BTN_SIDE_LENGTH,
                (slotHeight - BTN_SIDE_LENGTH) / 2 + top - 3,
                BTN_SIDE_LENGTH,
                BTN_SIDE_LENGTH,
                "⎘");

        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);

        // While fewer buttons are stored than there are entries, a slot at or past the end of
        // copyBtns is appended. Otherwise the slot's existing button is replaced, so once the list
        // is full every draw overwrites in place.
        if (nameHistory.size() > copyBtns.size()) {
            if ((slotIdx == 0 && copyBtns.isEmpty()) || (slotIdx >= copyBtns.size())) {
                copyBtns.add(button);
            } else {
                copyBtns.set(slotIdx, button);
            }
        } else {
            copyBtns.set(slotIdx, button);
        }

    }

    /**
     * Returns the list instance passed to the constructor.
     */
    public List<NameHistoryEntry> getNameHistory() {
        return nameHistory;
    }
}
