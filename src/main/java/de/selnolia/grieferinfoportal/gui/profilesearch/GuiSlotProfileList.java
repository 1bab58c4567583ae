/*
 * Draws the profile search results as a scrolling list on the left of ProfileSearchScreen. Each
 * row shows the first user type, the bold name and the clan tag. The selected index lives in the
 * parent's selectedProfileIndex. Clicks call back parent.selectProfileIndex with a cache update,
 * which rebuilds the detail panels. A double click copies the selected profile's name to the
 * clipboard and reports it in chat. Name colour depends on a filter snapshot taken at construction
 * and on the parent's rank map.
 */
package de.selnolia.grieferinfoportal.gui.profilesearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ProfileSearchEntry;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotProfileList extends GiGuiScrollingList<ProfileSearchScreen, ProfileSearchEntry> {

    private final ProfileSearchScreen parent;
    private final List<ProfileSearchEntry> profiles;
    /**
     * True when the filter text began with "~" at construction time. In that case every name is
     * drawn yellow.
     */
    private final boolean filteredForNick;

    public GuiSlotProfileList(
            ProfileSearchScreen parent,
            List<ProfileSearchEntry> profiles,
            int listWidth,
            int slotHeight) {
        // The vertical bounds are 50 and parent.field_146295_m - 84. The horizontal position comes
        // from parent.spacer.
        super(parent,
                listWidth,
                profiles,
                48 + 2,
                parent.field_146295_m - 88 + 4,
                parent.spacer,
                slotHeight);
        this.parent = parent;
        this.profiles = profiles;
        filteredForNick = parent.getSearchFilterTxtFld().func_146179_b().startsWith("~");
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // A single click only selects the row. A double click copies the profile that is already
        // selected, then selects the clicked index again.
        if (!doubleClick) {
            parent.selectProfileIndex(index, true);
        }

        if (doubleClick && parent.getSelectedProfile() != null) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(parent.getSelectedProfile().getName()), null);
            parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                    ConstantHolder.GI_OUTPUT_PREFIX +
                            EnumChatFormatting.GRAY +
                            "Username wurde in die Zwischenablage kopiert"
            ));
            parent.selectProfileIndex(index, true);
        }
    }

    @Override
    protected void handleItemSelection(int index) {
        parent.selectProfileIndex(index, true);
    }

    @Override
    protected boolean isSelected(int index) {
        return index == parent.selectedProfileIndex;
    }

    @Override
    protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
        ProfileSearchEntry profile = profiles.get(slotIdx);
        int lineCount = 2;
        // Spreads two text lines evenly over the slot. For example, with height 40 and
        // field_78288_b at 9, lineSpace is (40 - 18) / 3 = 7, so the lines start at top + 7 and
        // top + 23.
        int lineSpace = (height - lineCount * getFont().field_78288_b) / (lineCount + 1);

        drawUserType(top, profile);

        // The name is clipped by func_78269_a to two thirds of listWidth. It is yellow when the
        // list was built from a "~" filter or the name is a key in the parent's rank map.
        getFont().func_78276_b(
                getFont().func_78269_a(EnumChatFormatting.BOLD + profile.getName(), listWidth / 3 * 2),
                left + listWidth / 3,
                top + lineSpace,
                (filteredForNick || parent.getPlayerRankMap().containsKey(profile.getName())) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY);

        getFont().func_78276_b(
                getFont().func_78269_a(profile.getClanTag(), listWidth / 3 * 2),
                left + listWidth / 3,
                top + lineSpace + (getFont().field_78288_b + lineSpace),
                ConstantHolder.COLOR_LIGHT_GREY);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    private void drawUserType(int top, ProfileSearchEntry profile) {
        // Only the first user type is used, and get(0) requires the list to have at least one
        // element. A null or empty type name draws nothing.
        String userType = profile.getUserTypes().get(0).getName();
        if (StringUtils.isEmpty(userType)) {
            return;
        }
        final int userTypeColor = profile.getUserTypes().get(0).getColor();
        // The full type is drawn only if it is narrower than a third of listWidth, for example 40
        // px when listWidth is 120. Otherwise only its first letter is drawn.
        if (getFont().func_78256_a(userType) < listWidth / 3) {
            getFont().func_78276_b(EnumChatFormatting.BOLD + userType,
                    left + 5 ,
                    top + slotHeight / 2 - getFont().field_78288_b / 2,
                    userTypeColor);
        } else {
            getFont().func_78276_b(EnumChatFormatting.BOLD + userType.substring(0, 1),
                    left + 5 ,
                    top + slotHeight / 2 - getFont().field_78288_b / 2,
                    userTypeColor);
        }
    }

    /**
     * Returns the list instance passed to the constructor.
     */
    public List<ProfileSearchEntry> getProfiles() {
        return profiles;
    }
}
