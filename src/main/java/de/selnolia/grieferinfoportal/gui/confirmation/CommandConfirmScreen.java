/*
 * Shows a prompt asking whether the command of a CommandSearchEntry should really be run, with
 * "Ja" and "Abbrechen" buttons. func_73866_w_ creates the buttons, func_73863_a wraps and draws
 * the prompt, and func_146284_a handles a click. Cancel returns to previousGui. Confirm either
 * opens a GuiChat prefilled with the command or sends the command at once.
 */
package de.selnolia.grieferinfoportal.gui.confirmation;

import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class CommandConfirmScreen extends GiGuiScreen {
    private final CommandSearchEntry commandSearchEntry;
    private final String confirmationText;
    private GuiButtonExt confirmBtn, cancelBtn;

    public CommandConfirmScreen (CommandSearchEntry commandSearchEntry, GuiScreen lastScreen) {
        this.commandSearchEntry = commandSearchEntry;
        previousGui = lastScreen;
        // The prompt is built once, with the command first, e.g. "/spawn - Möchtest du diesen
        // Befehl wirklich ausführen?".
        confirmationText = commandSearchEntry.getCommand() + " - Möchtest du diesen Befehl wirklich ausführen?";
    }

    @Override
    public void func_73863_a (int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        FontRenderer font = field_146297_k.field_71466_p;
        font.func_78267_b(confirmationText, (int) (field_146294_l * 0.5));
        // The text is wrapped to half of field_146294_l, and only the first wrapped line is
        // measured, so the block is centred on that line: width 400 and a first line of 180 gives
        // x = (400 - 180) / 2 = 110.
        List<String> splittedString = font.func_78271_c(confirmationText, (int) (field_146294_l * 0.5));
        int splittedFirstWidth = font.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(field_146295_m / 2 - 50, 50, ConstantHolder.COLOR_RED, (field_146294_l - splittedFirstWidth) / 2, field_146295_m / 2 - 50, splittedString, 3);
    }

    @Override
    public void func_73866_w_ () {
        // Both buttons have id 0, and func_146284_a tells them apart by reference; with
        // field_146294_l = 300, confirm starts at 300/3 - 50 = 50 and cancel at 200 - 50 = 150.
        confirmBtn = new GuiButtonExt(0, field_146294_l / 3 - 50, field_146295_m / 2 + 50, 100, 20,
                EnumChatFormatting.DARK_RED + "Ja");
        field_146292_n.add(confirmBtn);
        cancelBtn = new GuiButtonExt(0, (field_146294_l / 3 * 2) - 50, field_146295_m / 2 + 50, 100, 20,
                "Abbrechen");
        field_146292_n.add(cancelBtn);
    }

    @Override
    protected void func_146284_a (@Nonnull GuiButton button) throws IOException {
        if (button == cancelBtn) {
            field_146297_k.func_147108_a(previousGui);
        }
        if (button == confirmBtn) {
            // commands with placeholders like <...> or [...] are opened in the chat for editing
            if (commandSearchEntry.getCommand().matches(".*[<>\\[\\]].*")) {
                // One of < > [ ] is enough: "/pay <Spieler> 100" goes to GuiChat, while "/spawn"
                // takes the else branch.
                Minecraft.func_71410_x().func_147108_a(new GuiChat(commandSearchEntry.getCommand()));
            } else {
                // Order: close the screen, echo the command in gray, pass it to func_146239_a,
                // then send it with func_71165_d.
                field_146297_k.field_71439_g.func_71053_j();
                field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.GRAY +
                        commandSearchEntry.getCommand()));
                Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(commandSearchEntry.getCommand());
                field_146297_k.field_71439_g.func_71165_d(commandSearchEntry.getCommand());
            }
        }
        super.func_146284_a(button);
    }
}
