/*
 * Renders the filtered commands as a scrolling list in the right column, one row per entry with
 * command, rank requirement, description and a copy button. Each click selects the row in
 * CommandListScreen and checks the copy button under the mouse, and a double click runs the
 * command. Copy buttons are recreated on every draw and kept in buttons by row index, so the click
 * handler tests against the ones last drawn.
 */
package de.selnolia.grieferinfoportal.gui.commandsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotCommandList extends GiGuiScrollingList<CommandListScreen, CommandSearchEntry> {

    private final CommandListScreen parent;
    private final List<CommandSearchEntry> commands;

    /**
     * Holds the copy button last drawn for each row, with the row index as button id; a row that
     * has no stored button copies nothing on click.
     */
    private final List<GuiButtonExt> buttons = new ArrayList<>();

    public GuiSlotCommandList(CommandListScreen parent, List<CommandSearchEntry> commands, int listWidth, int slotHeight) {
        // The x position leaves one spacer before the right edge, mirroring the category list on
        // the left.
        super(parent, listWidth, commands, 50, parent.field_146295_m - 84, parent.field_146294_l - listWidth - parent.spacer, slotHeight);
        this.parent = parent;
        this.commands = commands;
    }

    protected void elementClicked(int index, boolean doubleClick) {
        handleItemSelection(index);
        handleCopyButtonClicked(index);

        // The NO_ENTRIES placeholder row is no command, so a double click on it does nothing.
        if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(commands.get(index).getCommand())) {
            CommandSearchEntry entry = commands.get(index);

            final String command = entry.getCommand();

            // A command containing <, >, [ or ] opens in a new GuiChat prefilled with it instead
            // of being sent.
            if (command.matches(".*[<>\\[\\]].*")) {
                Minecraft.func_71410_x().func_147108_a(new GuiChat(command));
            } else {
                parent.field_146297_k.field_71439_g.func_71053_j();
                // Risky entries go to CommandConfirmScreen and return before anything is sent,
                // while other commands get a gray echo first.
                if (entry.isRisky()) {
                    parent.field_146297_k.func_147108_a(new CommandConfirmScreen(entry, parent));
                    return;
                } else {
                    parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(EnumChatFormatting.GRAY + command));
                }

                // The command is passed to the chat component's func_146239_a before it goes to
                // the player's func_71165_d.
                Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(command);
                parent.field_146297_k.field_71439_g.func_71165_d(command);
            }
        }
    }

    @Override
    protected void handleItemSelection(final int index) {
        parent.selectCommandIndex(index);
    }

    protected boolean isSelected(final int index) {
        return index == parent.selectedCommandIndex;
    }

    protected void drawSlot(final int slotIdx, final int entryRight, final int top, final int height, final Tessellator tess) {
        CommandSearchEntry command = commands.get(slotIdx);
        GuiUtils guiUtils = GuiUtils.getINSTANCE();

        // Columns are measured in fifths of listWidth. With 800, the command gets 237 px from
        // left+3, the rank starts at left+240 with 77 px, the description starts at left+320 with
        // 450 px, and the copy button sits at left+775.
        int fifthOfListWidth = listWidth / 5;
        // y vertically centers one text line within the row.
        int y = height / 2 + top - (getFont().field_78288_b / 2);
        int maxCommandWidth = (int) Math.round(fifthOfListWidth * 1.5 - 3);

        // The NO_ENTRIES placeholder is drawn alone with a shadow and gets no copy button.
        if (ConstantHolder.NO_ENTRIES.equals(command.getCommand())) {
            getFont().func_175065_a(
                    getFont().func_78269_a(command.getCommand(), maxCommandWidth),
                    left + 23.0F,
                    top + (slotHeight - getFont().field_78288_b) / 2.0F,
                    ConstantHolder.COLOR_LIGHT_GREY,
                    true
            );
        } else {
            List<String> splitCommand = getFont().func_78271_c(command.getCommand(), maxCommandWidth);
            guiUtils.drawToLines(
                    top,
                    height,
                    ConstantHolder.COLOR_LIGHT_GREY,
                    left + 3,
                    y,
                    splitCommand,
                    3
            );

            // Ranks other than "Gewinnbar" and "Kaufbar" get the prefix "ab ", so "Gold" becomes
            // "ab Gold".
            getFont().func_78276_b(
                    getFont().func_78269_a(
                            !command.getRank().equals("Gewinnbar") && !command.getRank().equals("Kaufbar")
                                    ? "ab " + command.getRank()
                                    : command.getRank(), fifthOfListWidth / 2 - 3),
                    (int) (left + fifthOfListWidth * 1.5),
                    y,
                    ConstantHolder.COLOR_LIGHT_GREY
            );

            int maxDescriptionWidth = fifthOfListWidth * 3 - 30;
            List<String> splitDescription = getFont().func_78271_c(command.getDescription(), maxDescriptionWidth);

            guiUtils.drawToLines(
                    top,
                    height,
                    ConstantHolder.COLOR_LIGHT_GREY,
                    left + fifthOfListWidth * 2,
                    y,
                    splitDescription,
                    3
            );

            drawCopyButton(slotIdx, top);
        }

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179094_E();
        GlStateManager.func_179121_F();
    }

    private void drawCopyButton(final int slotIdx, final int top) {
        GuiButtonExt button = new GuiButtonExt(slotIdx,
                left + listWidth - 25,
                (slotHeight - 15) / 2 + top,
                15,
                15,
                "\u2398" // Copy icon
        );

        button.func_146112_a(parent.field_146297_k, mouseX, mouseY);
        // Appends while fewer buttons than commands are stored and this row lies past the end, and
        // otherwise replaces the button at slotIdx; for example, the first draw of rows 0 to 2
        // appends three buttons and later frames replace them.
        if (commands.size() > buttons.size() && ((slotIdx == 0 && buttons.isEmpty()) || (slotIdx >= buttons.size()))) {
            buttons.add(button);
        } else {
            buttons.set(slotIdx, button);
        }
    }

    private void handleCopyButtonClicked(final int index) {
        for (GuiButtonExt button : buttons) {
            // Only the button with the clicked row's id whose func_146116_c check passes at the
            // current mouse position counts, and the loop stops at the first one.
            if (button.field_146127_k == index && button.func_146116_c(parent.field_146297_k, mouseX, mouseY)) {
                CommandSearchEntry entry = commands.get(index);
                // Copies the command through the AWT system clipboard, reports it in chat and sets
                // it as the parent's user info, which the screen draws with green bold formatting.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                        new StringSelection(entry.getCommand()),
                        null
                );

                String infoText = "Der Befehl \"" + entry.getCommand() + "\" wurde in die Zwischenablage kopiert";
                parent.field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.GRAY + infoText));
                parent.setUserInfo(EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + infoText);
                break;
            }
        }
    }

    public List<CommandSearchEntry> getCommands() {
        return commands;
    }
}
