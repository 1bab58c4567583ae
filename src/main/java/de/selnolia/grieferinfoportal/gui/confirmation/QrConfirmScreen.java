/*
 * Asks the user to confirm reporting a quick response for review, then sends it through a
 * GrieferInfoService. On confirm, func_146284_a calls sendQuickResponse and adds citybuild and id
 * to cacheToUpdate only when a non-empty feedback id comes back. It then closes the screen and
 * reports the result as a chat message through updateUserInfo. Drawing follows the other
 * confirmation screens, but the confirm button is wider, at 150.
 */
package de.selnolia.grieferinfoportal.gui.confirmation;

import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.dto.QuickResponseDTO;
import de.selnolia.grieferinfoportal.model.internal.CacheMapCbId;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;

public class QrConfirmScreen extends GiGuiScreen {
    private final Citybuild citybuild;
    private final String id;
    /**
     * Each screen creates its own service; sendQuickResponse returns the feedback id directly, so
     * the report is sent inside the click handler before the screen closes.
     */
    private final GrieferInfoService service;
    private final String confirmationText;
    private final CacheMapCbId cacheToUpdate;
    private final QuickResponseDTO quickResponse;
    /**
     * Starts empty, and showUserInfo prints nothing while it stays empty; updateUserInfo replaces
     * it with one of two fixed messages.
     */
    private String userInfo = "";
    private GuiButtonExt confirmBtn, cancelBtn;

    public QrConfirmScreen(String confirmationText, Citybuild citybuild, String id, CacheMapCbId cacheToUpdate,
                           QuickResponseDTO quickResponse, GuiScreen lastScreen) {
        this.confirmationText = confirmationText;
        this.citybuild = citybuild;
        this.id = id;
        this.cacheToUpdate = cacheToUpdate;
        this.quickResponse = quickResponse;
        service = new GrieferInfoService();
        previousGui = lastScreen;
    }

    @Override
    public void func_73863_a (int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        FontRenderer font = field_146297_k.field_71466_p;
        font.func_78267_b(confirmationText, (int) (field_146294_l * 0.5));
        List<String> splittedString = font.func_78271_c(confirmationText, (int) (field_146294_l * 0.5));
        int splittedFirstWidth = font.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(field_146295_m / 2 - 50, 50, ConstantHolder.COLOR_RED, (field_146294_l - splittedFirstWidth) / 2, field_146295_m / 2 - 50, splittedString, 3);
    }

    @Override
    public void func_73866_w_ () {
        // The ids differ (confirm 0, cancel 2) because func_146284_a matches buttons by
        // field_146127_k; at field_146294_l = 300, confirm starts at 100 - 75 = 25 and cancel at
        // 200 - 50 = 150.
        confirmBtn = new GuiButtonExt(0, field_146294_l / 3 - 75, field_146295_m / 2 + 50, 150, 20,
                EnumChatFormatting.DARK_RED + "Zur Überprüfung melden");
        field_146292_n.add(confirmBtn);
        cancelBtn = new GuiButtonExt(2, (field_146294_l / 3 * 2) - 50, field_146295_m / 2 + 50, 100, 20,
                "Abbrechen");
        field_146292_n.add(cancelBtn);
    }

    @Override
    protected void func_146284_a (@Nonnull GuiButton button) throws IOException {
        // Here super runs before the branches, while the other confirmation screens call it last.
        super.func_146284_a(button);
        DebugHelper.printDebug("qr confirm screen a button was clicked");
        if (button.field_146127_k == cancelBtn.field_146127_k) {
            field_146297_k.func_147108_a(previousGui);
        } else if (button.field_146127_k == confirmBtn.field_146127_k) {
            DebugHelper.printDebug("qr confirm button was clicked");
            String feedbackId = service.sendQuickResponse(quickResponse);
            DebugHelper.printDebug("webhook executed successfully: " + StringUtils.isNotEmpty(feedbackId));
            // A null or empty feedbackId counts as a failed send, so cacheToUpdate only gains this
            // citybuild and id after a send that returned an id.
            if (StringUtils.isNotEmpty(feedbackId)) {
                cacheToUpdate.add(citybuild, id);
            }
            DebugHelper.printDebug("qr confirm screen: closing screen");
            // The screen is closed before updateUserInfo, so the outcome message is added only
            // after closing.
            field_146297_k.field_71439_g.func_71053_j();
            updateUserInfo(StringUtils.isNotEmpty(feedbackId));
        }
    }

    /**
     * Writes userInfo to chat in red, after GI_OUTPUT_PREFIX; the early return skips the empty
     * initial value.
     */
    private void showUserInfo() {
        if (StringUtils.isEmpty(userInfo)) return;
        field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.RED + userInfo));
    }

    /**
     * Chooses the thanks or the error text by the flag, logs it through DebugHelper, and then
     * prints it with showUserInfo.
     */
    public void updateUserInfo(boolean feedbackSentSuccessfully) {
        if (feedbackSentSuccessfully) {
            userInfo = "Danke für dein Feedback. Wir werden das so schnell wie möglich prüfen.";
        } else {
            userInfo = "Leider ist beim Übermitteln deines Feedbacks ein Fehler aufgetreten. Bitte versuche es später erneut.";
        }
        DebugHelper.printDebug(userInfo);
        showUserInfo();
    }
}
