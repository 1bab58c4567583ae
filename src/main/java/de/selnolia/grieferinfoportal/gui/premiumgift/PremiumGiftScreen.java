/*
 * Lists players that premium can be gifted to, with a back button and a GuiSlotPlayerList.
 * func_73866_w_ sets playerListWidth and spacer before it builds the list, because the list's
 * constructor reads spacer. After that the list reads and writes the package-private selection
 * fields directly. When there are no players, a message chosen at construction is drawn with the
 * list.
 */
package de.selnolia.grieferinfoportal.gui.premiumgift;

import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class PremiumGiftScreen extends GiGuiScreen {

  /**
   * A null list is kept as an empty one; the draw method then shows userInfo above the list.
   */
  private final List<String> spielerRankedUsers;
  private String userInfo;

  /**
   * Half of the width left beside the list. GuiSlotPlayerList and the empty-list message both use
   * it.
   */
  int spacer;
  /**
   * Stays at -1 until buildPlayerList selects index 0.
   */
  int selectedPlayerListIndex = -1;
  String selectedPlayerEntry;
  private GuiButtonExt backBtn;
  private int playerListWidth;
  private GuiSlotPlayerList playerList;

  public PremiumGiftScreen(List<String> spielerRankedUsers, GuiScreen lastScreen) {
    this.spielerRankedUsers = spielerRankedUsers != null ? spielerRankedUsers : new ArrayList<>();
    this.previousGui = lastScreen;
    // Any server other than Citybuild.UNKNOWN picks the "no player here" text. UNKNOWN picks the
    // text saying /premium does not work in the hub or lobby.
    boolean executorJoinedCB = !Citybuild.UNKNOWN.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer());
    userInfo = executorJoinedCB
        ? EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Es gibt auf diesem CB gerade keinen Spieler, dem du Premium schenken k\u00f6nntest :("
        : EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Im Hub und der Lobby funktioniert /premium nicht - trefft euch auf einem CB :)";
  }

  @Override
  public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    func_146276_q_();
    super.func_73863_a(mouseX, mouseY, partialTicks);
    if (spielerRankedUsers == null || spielerRankedUsers.isEmpty()) {
      // Wraps userInfo to field_146294_l minus both spacers minus 3. get(0) then needs at least
      // one line, which the non-empty message gives.
      List<String> splittedString = field_146297_k.field_71466_p.func_78271_c(userInfo, field_146294_l - spacer * 2 - 3);
      int splittedFirstWidth = field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));
      GuiUtils.getINSTANCE().drawToLines(field_146295_m - 81, 44, ConstantHolder.COLOR_WHITE, (field_146294_l - splittedFirstWidth) / 2, field_146295_m - 60, splittedString, 3);
    }
    playerList.drawScreen(mouseX, mouseY, partialTicks);
  }

  @Override
  public void func_73866_w_() {
    // For example, field_146294_l 427 gives 213.5, which rounds to 214; spacer is then (427 - 214)
    // / 2 = 106.
    playerListWidth = (int) Math.round(field_146294_l * 0.5);
    spacer = (field_146294_l - playerListWidth) / 2;
    backBtn = new GuiButtonExt(0, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zur\u00fcck");
    field_146292_n.add(backBtn);
    // Must come after spacer is set, since the list's constructor uses it.
    buildPlayerList();
  }

  private void buildPlayerList() {
    playerList = new GuiSlotPlayerList(this, spielerRankedUsers, playerListWidth, 30);
    // Preselects the first player; with an empty list the entry stays null.
    selectPlayerListIndex(0);
  }

  @Override
  protected void func_146284_a(@Nonnull GuiButton button) throws IOException {
    super.func_146284_a(button);
    // The back button goes to the screen passed in at construction.
    if (button == backBtn) {
      field_146297_k.func_147108_a(previousGui);
    }
  }

  void selectPlayerListIndex(int index) {
    selectedPlayerListIndex = index;
    // The entry is taken only for 0 <= index < size; otherwise the index is still stored but the
    // entry is null. For example, index 3 with two players gives entry null.
    selectedPlayerEntry = (index >= 0 && !spielerRankedUsers.isEmpty()) && index < spielerRankedUsers.size() ? spielerRankedUsers.get(selectedPlayerListIndex) : null;
  }
}
