/*
 * Shows the player names held by PremiumGiftScreen as a scrolling list with one line per row. All
 * selection state lives in the parent. A click passes the index to selectPlayerListIndex, and
 * highlighting reads the parent's index back. A double click turns the parent's selected entry
 * into a "/premium <name>" command and sends it to a confirmation screen.
 */
package de.selnolia.grieferinfoportal.gui.premiumgift;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotPlayerList extends GiGuiScrollingList<PremiumGiftScreen, String> {

  private final PremiumGiftScreen parent;
  private final List<String> playerList;

  public GuiSlotPlayerList(PremiumGiftScreen parent, List<String> playerList, int listWidth, int slotHeight) {
    super(parent, listWidth, playerList, 60, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
    this.parent = parent;
    this.playerList = playerList;
  }

  @Override
  protected void elementClicked(int index, boolean doubleClick) {
    // Selection runs first so that selectedPlayerEntry already holds the clicked row's name when
    // the double-click branch builds the command.
    handleItemSelection(index);
    if (doubleClick) {
      // The screen to return to is a fresh PremiumGiftScreen over the same list and the same
      // previous screen.
      parent.field_146297_k
          .func_147108_a(new CommandConfirmScreen(CommandSearchEntry.builder().command("/premium " + parent.selectedPlayerEntry).build(),
              new PremiumGiftScreen(playerList, parent.getPreviousGui())));
    }
  }

  @Override
  protected void handleItemSelection(int index) {
    parent.selectPlayerListIndex(index);
  }

  @Override
  protected boolean isSelected(int index) {
    // The highlight follows the parent's index, so the list keeps no selection of its own.
    return index == parent.selectedPlayerListIndex;
  }

  @Override
  protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
    // Rows past the end of the list are skipped, and an empty list draws nothing.
    if (playerList.isEmpty() || playerList.size() <= slotIdx) {
      return;
    }
    // Centres the text vertically in the slot; for example, height 30, top 100 and field_78288_b 9
    // give 15 + 100 - 4 = 111.
    int y = height / 2 + top - getFont().field_78288_b / 2;

    getFont().func_78276_b(getFont().func_78269_a(playerList.get(slotIdx), listWidth - 3), left + 3, y, ConstantHolder.COLOR_LIGHT_GREY);
    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.func_179094_E();
    GlStateManager.func_179121_F();
  }
}
