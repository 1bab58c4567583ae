/*
 * Draws one detail card for the profile selected in ProfileSearchScreen, as a scrolling list with
 * a single slot. The card shows a rank line, the name, the clan, a skin preview loaded at
 * construction and seven command buttons. Rights for /premium and /kopf come from the parent's own
 * rank and rank map. /ignore and friend adding are turned off for the viewer's own profile; all of
 * this is computed once and handed to the buttons as their enabled state. Buttons are rebuilt on
 * each draw, but only the first set is kept. A click on the slot is hit-tested against that set,
 * corrected for scrolling, and dispatched by button ID.
 */
package de.selnolia.grieferinfoportal.gui.profilesearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ProfileDetailEntry;
import de.selnolia.grieferinfoportal.model.ProfileSearchEntry;
import de.selnolia.grieferinfoportal.model.UserType;
import de.selnolia.grieferinfoportal.service.RankHelperService;

import java.awt.AlphaComposite;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.GuiScrollingList;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiUtils;

import org.apache.commons.lang3.StringUtils;

public class GuiSlotProfileDetails extends GiGuiScrollingList<ProfileSearchScreen, ProfileDetailEntry> {

  /**
   * The switch in handleButtonClicked matches these IDs, not the order of buttons in the list.
   */
  private static final int PROFIL_BTN_ID = 0;
  private static final int PREMIUM_BTN_ID = 1;
  private static final int FORUM_BTN_ID = 2;
  private static final int FRIEND_BTN_ID = 3;
  private static final int HEAD_BTN_ID = 4;
  private static final int IGNORE_BTN_ID = 5;
  private static final int MSG_BTN_ID = 6;
  private final boolean hasHeadPermission;
  private final boolean hasPremiumPermission;
  private final ProfileSearchScreen parent;
  private final ProfileDetailEntry detailEntry;
  /**
   * Filled on the first drawButtons call only, then reused by every hit test.
   */
  private final List<GuiButtonExt> buttons = new ArrayList<>();
  private final ProfileSearchEntry selectedProfile;
  private final boolean isMyself;
  /**
   * Stays null when loading the skin fails; drawImage then draws nothing.
   */
  private ResourceLocation imageLocation;

  private BufferedImage image;

  public GuiSlotProfileDetails(ProfileSearchScreen parent, ProfileDetailEntry detailEntry, int listWidth, int slotHeight) {
    // A singleton list, so the card is always the only slot.
    super(parent, listWidth, Collections.singletonList(detailEntry), 50, (parent.field_146295_m - 134) / 2 + 45, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
    this.parent = parent;
    this.detailEntry = detailEntry;
    selectedProfile = parent.getSelectedProfile();
    try {
      // The host comes from the system property grieferinfoportal.skinHost, with a default, and
      // the profile's skin path is appended. Any exception, including a null image from
      // ImageIO.read reaching handleOneLayerSkin, is caught, and the card renders without a
      // picture.
      image = ImageIO.read(new URL(System.getProperty("grieferinfoportal.skinHost", "http://portal.example") + parent.getSelectedProfile().getSkinImageUrl()));
      imageLocation = Minecraft.func_71410_x().func_110434_K()
          .func_110578_a("example_image", new DynamicTexture(handleOneLayerSkin(image)));
    } catch (Exception ignored) {
      DebugHelper.printDebug("no skin found");
    }
    // True for supreme, griefer or titan (ignoring case), or for any rank that RankHelperService
    // does not count as a normal player rank.
    hasHeadPermission = "supreme".equalsIgnoreCase(parent.getOwnRank()) || "griefer".equalsIgnoreCase(parent.getOwnRank())
        || "titan".equalsIgnoreCase(parent.getOwnRank()) || !RankHelperService.isNormalPlayerRank(parent.getOwnRank());
    // Needs both an own rank of supreme or a non-normal rank, and a target whose rank in the
    // parent's map is "spieler".
    hasPremiumPermission = ("supreme".equalsIgnoreCase(parent.getOwnRank())
        || !RankHelperService.isNormalPlayerRank(parent.getOwnRank()))
        && "spieler".equalsIgnoreCase(parent.getPlayerRankMap().get(selectedProfile.getName()));
    // Compared ignoring case; when true, the /ignore and friend buttons are drawn disabled.
    isMyself = parent.getSelectedProfile().getName().equalsIgnoreCase(parent.field_146297_k.field_71439_g.getDisplayNameString());
  }

  @Override
  protected void elementClicked(int index, boolean doubleClick) {
    // The slot has no selection of its own; index and doubleClick are ignored, and the mouse
    // fields decide which button was hit.
    handleButtonClicked();
  }

  @SneakyThrows
  private void handleButtonClicked() {
    // Buttons sit on separate rows, so at most one matches, and each case returns after handling
    // it.
    for (GuiButtonExt button : this.buttons) {
      if (btnWasClicked(button, mouseX, mouseY)) {
        String name = selectedProfile.getName();
        switch (button.field_146127_k) {
          case PROFIL_BTN_ID:
            // Stores a profile screen for this name in the cache, echoes the command in grey, then
            // runs the three calls on field_71439_g in this order.
            GrieferInfoPortal.getInstance().getCache().setLastScreen(new ProfileSearchScreen(name));
            this.parent.field_146297_k.field_71439_g.func_71053_j();
            this.parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.GRAY + "/profil " + name));
            this.parent.field_146297_k.field_71439_g.func_71165_d("/profil " + name);
            return;
          case FORUM_BTN_ID:
            String url =
                "https://forum.griefergames.de/search/?q=" + name + "&type=com.woltlab.wbb.post&sortField=time&sortOrder=DESC";
            // If browse fails, the link is still copied and both messages are shown.
            try {
              Desktop.getDesktop().browse(new URI(url));
            } catch (Exception ignored) {
            }

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(url), null);

            this.parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.GRAY
                + "Forumslink wurde in die Zwischenablage kopiert"));
            this.parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.GRAY
                + "Forumslink wird versucht im Standardbrowser zu \u00f6ffnen"));
            return;
          case PREMIUM_BTN_ID:
            // Premium, head, friend and ignore all go through CommandConfirmScreen, which returns
            // to a new ProfileSearchScreen for the same name.
            this.parent.field_146297_k
                .func_147108_a(new CommandConfirmScreen(CommandSearchEntry.builder().command("/premium " + name).build(), new ProfileSearchScreen(name)));
            return;
          case HEAD_BTN_ID:
            this.parent.field_146297_k
                .func_147108_a(new CommandConfirmScreen(CommandSearchEntry.builder().command("/kopf " + name).build(), new ProfileSearchScreen(name)));
            return;
          case MSG_BTN_ID:
            // Opens the chat input prefilled with "/msg <name> " so the user types the message
            // text.
            Minecraft.func_71410_x().func_147108_a(new GuiChat("/msg " + name + " "));
            return;
          case FRIEND_BTN_ID:
            this.parent.field_146297_k.func_147108_a(
                new CommandConfirmScreen(CommandSearchEntry.builder().command("/friend add " + name).build(), new ProfileSearchScreen(name)));
            return;
          case IGNORE_BTN_ID:
            this.parent.field_146297_k
                .func_147108_a(new CommandConfirmScreen(CommandSearchEntry.builder().command("/ignore " + name).build(), new ProfileSearchScreen(name)));
            return;
          default:
            DebugHelper.printDebug("Unsupported button was pressed in GI main menu");
            break;
        }
      }
    }
  }

  /**
   * Disabled buttons never match, because the enabled flag is kept in field_146124_l.
   */
  private boolean btnWasClicked(GuiButtonExt button, int mouseX, int mouseY) {
    try {
      DebugHelper.printDebug("----------------------");
      DebugHelper.printDebug(button.field_146126_j);
      DebugHelper.printDebug("----------------------");
      // scrollDistance is private in GuiScrollingList, so it is read via reflection
      Field field = GuiScrollingList.class.getDeclaredField("scrollDistance");
      field.setAccessible(true);
      Float scrollDistance = (Float) field.get(this);
      DebugHelper.printDebug("scrollDistance: " + scrollDistance);
      DebugHelper.printDebug("button.yPosition: " + button.field_146129_i);
      DebugHelper.printDebug("button.height: " + button.field_146121_g);
      DebugHelper.printDebug("mouseY: " + mouseY);
      DebugHelper.printDebug(String.valueOf(button.field_146129_i - Math.max(scrollDistance, 0)));
      DebugHelper.printDebug(String.valueOf(button.field_146129_i - Math.max(scrollDistance, 0) + button.field_146121_g));
      DebugHelper.printDebug("clicked Y:" + (mouseY <= button.field_146129_i - Math.max(scrollDistance, 0) + button.field_146121_g
          && mouseY >= button.field_146129_i - Math.max(scrollDistance, 0)));
      // Bounds are inclusive, and a negative scrollDistance counts as 0. For example,
      // field_146129_i 150, scroll 20 and field_146121_g 14 accept mouseY from 130 to 144.
      return button.field_146124_l && mouseY <= button.field_146129_i - Math.max(scrollDistance, 0) + button.field_146121_g
          && mouseY >= button.field_146129_i - Math.max(scrollDistance, 0) && mouseX <= button.field_146128_h + button.field_146120_f
          && mouseX >= button.field_146128_h;
    } catch (NoSuchFieldException | IllegalAccessException e) {
      // A missing field or denied access surfaces as an unchecked exception.
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void handleItemSelection(int index) {
  }

  @Override
  protected boolean isSelected(int index) {
    return false;
  }

  @Override
  protected void drawSlot(int slotIdx, int entryRight, int slotTop, int height, Tessellator tess) {
    // Needs at least one user type, since the first one gives both the label and the colour.
    getFont().func_78276_b(EnumChatFormatting.BOLD + selectedProfile.getUserTypes().get(0).toString(), left + 27, slotTop + 10,
        selectedProfile.getUserTypes().get(0).getColor());
    getFont().func_78276_b(EnumChatFormatting.UNDERLINE.toString() + EnumChatFormatting.BOLD + selectedProfile.getName(), left + 27, slotTop + 30,
        ConstantHolder.COLOR_LIGHT_GREY);
    // StringUtils.isEmpty treats null and "" alike, and both show "-".
    getFont().func_78276_b("Clan: " + (StringUtils.isEmpty(selectedProfile.getClanTag()) ? "-" : selectedProfile.getClanTag()), left + 27, slotTop + 50,
        ConstantHolder.COLOR_LIGHT_GREY);

    drawImage(slotTop);
    drawButtons(slotTop);
  }

  private void drawImage(int slotTop) {
    if (image == null || imageLocation == null) {
      return;
    }
    // Aligns the preview to the right edge; for example, a listWidth of 200 and a 64-pixel image
    // give left + 136.
    int x = left + (this.parent.getProfileDetailContainer().listWidth - image.getWidth());
    int y = slotTop + 20;
    Minecraft.func_71410_x().func_110434_K().func_110577_a(imageLocation);
    // Forge GuiUtils takes x, y, u, v, width and height, so this draws the 32 × 32 region at
    // offset (32, 32) of the bound texture.
    GuiUtils.drawTexturedModalRect(x, y, 32, 32, 32, 32, 0);
  }

  private BufferedImage handleOneLayerSkin(BufferedImage image) {
    // For a 64 × 32 image, the result is a 64 × 64 canvas with the original at the top left. Rows
    // 32 to 63 are cleared, and the right-hand clear is zero wide.
    if (image.getHeight() < 64) {
      int originalWidth = image.getWidth();
      int originalHeight = image.getHeight();
      BufferedImage scaledImage = new BufferedImage(64, 64, image.getType());
      Graphics2D g2d = scaledImage.createGraphics();
      g2d.translate(0, 0);
      g2d.drawImage(image, 0, 0, null);
      g2d.setComposite(AlphaComposite.Clear);
      g2d.fillRect(0, originalHeight, 64, 64 - originalHeight);
      g2d.fillRect(originalWidth, 0, 64 - originalWidth, originalHeight);
      g2d.setComposite(AlphaComposite.SrcOver);
      g2d.dispose();
      return scaledImage;
    }
    // Otherwise the right half is drawn over the left half. For 64 × 64, columns 32 to 63 are
    // copied onto columns 0 to 31 on top of the original pixels.
    BufferedImage rightHalf = image.getSubimage(image.getWidth() / 2, 0, image.getWidth() / 2, image.getHeight());
    BufferedImage combinedImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = combinedImage.createGraphics();
    g2d.drawImage(image, 0, 0, null);
    g2d.drawImage(rightHalf, 0, 0, null);
    g2d.dispose();
    return combinedImage;
  }

  private void drawButtons(int top) {
    // Row spacing equals button height; with field_78288_b 9, the rows start at top + 50, 64, 78
    // and so on up to 134.
    int buttonHeight = getFont().field_78288_b + 5;
    GuiButtonExt profileGuiLinkBtn = getGuiButtonExt(PROFIL_BTN_ID, 50, "/profil", buttonHeight, top, true);
    GuiButtonExt premiumLinkBtn =
        getGuiButtonExt(PREMIUM_BTN_ID, 50 + buttonHeight, "/premium", buttonHeight, top, this.hasPremiumPermission);
    GuiButtonExt headBtn = getGuiButtonExt(HEAD_BTN_ID, 50 + buttonHeight * 2, "/kopf", buttonHeight, top, this.hasHeadPermission);
    GuiButtonExt msgBtn = getGuiButtonExt(MSG_BTN_ID, 50 + buttonHeight * 3, "/msg", buttonHeight, top, true);
    GuiButtonExt ignoreBtn = getGuiButtonExt(IGNORE_BTN_ID, 50 + buttonHeight * 4, "/ignore", buttonHeight, top, !this.isMyself);
    GuiButtonExt friendBtn = getGuiButtonExt(FRIEND_BTN_ID, 50 + buttonHeight * 5, "Freund hinzuf\u00fcgen", buttonHeight, top, !this.isMyself);
    GuiButtonExt forumLinkBtn = getGuiButtonExt(FORUM_BTN_ID, 50 + buttonHeight * 6, "-> Forum", buttonHeight, top, true);

    // Later draws only render fresh buttons, so hit tests use the positions from the first draw.
    if (this.buttons.isEmpty()) {
      this.buttons.addAll(Arrays.asList(profileGuiLinkBtn, msgBtn, ignoreBtn, friendBtn, headBtn, premiumLinkBtn, forumLinkBtn));
    }
  }

  private GuiButtonExt getGuiButtonExt(int buttonId, int y, String text, int buttonHeight, int top, boolean enabled) {
    // Buttons start at the middle of the list and are 10 pixels wider than their text.
    GuiButtonExt button = new GuiButtonExt(buttonId, left + this.listWidth / 2, top + y, getFont().func_78256_a(text) + 10, buttonHeight, text);
    button.field_146124_l = enabled;
    button.func_146112_a(parent.field_146297_k, this.mouseX, this.mouseY);
    return button;
  }

  public ProfileDetailEntry getDetailEntry() {
    return detailEntry;
  }
}
