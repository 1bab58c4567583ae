/*
 * Builds and runs the mod's main menu: func_73866_w_ lays out a three-column button grid plus a
 * bottom row, func_146284_a maps each button id to the screen it opens, and func_73863_a draws the
 * buttons, a version label and any message in userInfo. userInfo is the state these paths share:
 * initialisation fills it when cached update data reports an older version, a failed browser
 * launch overwrites it, and drawUpdateInfo shows it each frame. func_73869_a adds a timed shader
 * cycle on right control, guarded by the scheduler field so only one cycle runs at a time.
 */
package de.selnolia.grieferinfoportal.gui;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.botsearch.BotShopListScreen;
import de.selnolia.grieferinfoportal.gui.commandsearch.CommandListScreen;
import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.gui.freestuff.FreeStuffListScreen;
import de.selnolia.grieferinfoportal.gui.modhelp.general.ModHelpScreen;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.gui.quickport.QuickPortScreen;
import de.selnolia.grieferinfoportal.gui.settings.SettingsScreen;
import de.selnolia.grieferinfoportal.gui.shopsearch.ShopListScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.UpdateData;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class GiMainMenuScreen extends GuiScreen {

    /**
     * Button ids are the values func_146284_a switches on, so each must stay unique among the
     * buttons added in func_73866_w_.
     */
    private static final int FARM_LIST_BTN_ID = 0;
    private static final int BOT_LIST_BTN_ID = 1;
    private static final int COMMAND_LIST_BTN_ID = 2;
    private static final int FREESTUFF_LIST_BTN_ID = 3;
    private static final int PROFILE_SEARCH_BTN_ID = 4;
    private static final int QUICK_PORT_BTN_ID = 5;
    private static final int HELP_BTN_ID = 6;
    private static final int UPDATE_BTN_ID = 7;
    private static final int SETTINGS_BTN_ID = 8;
    private static final int SHOPS_BTN_ID = 9;
    private static final int BTN_WIDTH = 100;
    /**
     * Empty means nothing is drawn below the grid; it is set to the update notice in func_73866_w_
     * or to the browser error in func_146284_a.
     */
    private String userInfo = "";
    /**
     * Null until the first easter egg run. A shut-down scheduler counts as idle, so the key
     * handler can start a new run once the previous minute has ended.
     */
    private ScheduledExecutorService scheduler;

    @Override
    public void func_73866_w_() {
        int btnHeight = 20;
        int top = 50;
        // Grid area is field_146295_m minus the 50-pixel top margin and 84 pixels kept free for
        // the bottom row and message. Each button is centered in a third of the width and a third
        // of this area: for field_146294_l 600 and field_146295_m 300, oneThirdWidth is 200 and
        // oneThirdHeight is (300 - 134) / 3 = 55, so the first button sits at x = 50, y = 50 + 17
        // = 67.
        int reducedHeight = this.field_146295_m - top - 84;
        int oneThirdWidth = this.field_146294_l / 3;
        int oneThirdHeight = reducedHeight / 3;

        //row1
        GuiButtonExt farmListBtn = new GuiButtonExt(FARM_LIST_BTN_ID, (oneThirdWidth - BTN_WIDTH) / 2, top + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Farmenliste");
        GuiButtonExt botListBtn = new GuiButtonExt(BOT_LIST_BTN_ID, oneThirdWidth + (oneThirdWidth - BTN_WIDTH) / 2, top + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Botshopliste");
        GuiButtonExt freeStuffListBtn = new GuiButtonExt(FREESTUFF_LIST_BTN_ID, oneThirdWidth * 2 + (oneThirdWidth - BTN_WIDTH) / 2, top + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Freestuff");

        //row2
        GuiButtonExt profileSearchBtn = new GuiButtonExt(PROFILE_SEARCH_BTN_ID, (oneThirdWidth - BTN_WIDTH) / 2, top + oneThirdHeight + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Profilsuche");
        GuiButtonExt commandListBtn = new GuiButtonExt(COMMAND_LIST_BTN_ID, oneThirdWidth + (oneThirdWidth - BTN_WIDTH) / 2, top + oneThirdHeight + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Befehlsliste");
        GuiButtonExt quickPortBtn = new GuiButtonExt(QUICK_PORT_BTN_ID, oneThirdWidth * 2 + (oneThirdWidth - BTN_WIDTH) / 2, top + oneThirdHeight + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Schnellportation");

        //row3
        GuiButtonExt shopListBtn = new GuiButtonExt(SHOPS_BTN_ID, oneThirdWidth + (oneThirdWidth - BTN_WIDTH) / 2, top + 2 * oneThirdHeight + (oneThirdHeight - btnHeight) / 2, BTN_WIDTH, btnHeight, "Shopliste");

        //row4
        GuiButtonExt helpBtn = new GuiButtonExt(HELP_BTN_ID, oneThirdWidth * 2 + (oneThirdWidth - BTN_WIDTH) / 2, this.field_146295_m - 44, BTN_WIDTH, btnHeight, "Hilfe");
        // The bottom row sits 44 pixels above the lower edge, with settings on the left and help
        // on the right; the middle slot is left for the update button.
        GuiButtonExt settingsBtn = new GuiButtonExt(SETTINGS_BTN_ID, (oneThirdWidth - BTN_WIDTH) / 2, this.field_146295_m - 44, BTN_WIDTH, btnHeight, "Einstellungen");

        this.field_146292_n.addAll(Arrays.asList(farmListBtn, botListBtn, commandListBtn, freeStuffListBtn, profileSearchBtn, quickPortBtn, helpBtn, settingsBtn, shopListBtn));

        // The update button and notice appear only when update data is cached and says this is not
        // the latest version; with no cached data the menu shows neither.
        UpdateData updateData = GrieferInfoPortal.getInstance().getCache().getDynamicCache().getUpdateData();
        if (updateData != null && !updateData.isLatest()) {
            this.userInfo = EnumChatFormatting.RED.toString() +
                    EnumChatFormatting.BOLD +
                    "Es ist eine neue Version der Mod verfügbar! " +
                    "(v" + updateData.getNewVersion() + ")";

            GuiButtonExt updateBtn = new GuiButtonExt(UPDATE_BTN_ID, oneThirdWidth + (oneThirdWidth - BTN_WIDTH) / 2, this.field_146295_m - 44, BTN_WIDTH, btnHeight, "jetzt updaten!");
            this.field_146292_n.add(updateBtn);
        }
    }

    @Override
    @SneakyThrows
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Background first, then the buttons via super, then the text, so each later draw lands on
        // top of the earlier ones.
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        FontRenderer font = this.field_146297_k.field_71466_p;
        // COLOR_LIGHT_GREY is the same colour GuiSlotDropdownElementList uses for unhighlighted
        // entries. Both x and y are 1% of field_146295_m.
        font.func_78276_b(EnumChatFormatting.BOLD + "v" + GrieferInfoPortal.VERSION, (int) (this.field_146295_m * 0.01), (int) (this.field_146295_m * 0.01), ConstantHolder.COLOR_LIGHT_GREY);

        drawUpdateInfo();
    }

    public boolean func_73868_f() {
        return false;
    }

    @Override
    @SneakyThrows
    protected void func_146284_a(@Nonnull GuiButton button) throws IOException {
        // Each case opens a fresh screen; only ProfileSearchScreen and SettingsScreen are given
        // this screen.
        switch (button.field_146127_k) {
            case FARM_LIST_BTN_ID:
                this.field_146297_k.func_147108_a(new FarmListScreen());
                break;

            case BOT_LIST_BTN_ID:
                this.field_146297_k.func_147108_a(new BotShopListScreen());
                break;

            case COMMAND_LIST_BTN_ID:
                this.field_146297_k.func_147108_a(new CommandListScreen());
                break;

            case FREESTUFF_LIST_BTN_ID:
                this.field_146297_k.func_147108_a(new FreeStuffListScreen());
                break;

            case PROFILE_SEARCH_BTN_ID:
                this.field_146297_k.func_147108_a(new ProfileSearchScreen(this));
                break;

            case QUICK_PORT_BTN_ID:
                this.field_146297_k.func_147108_a(new QuickPortScreen());
                break;

            case HELP_BTN_ID:
                this.field_146297_k.func_147108_a(new ModHelpScreen());
                break;

            case UPDATE_BTN_ID:
                try {
                    // If opening the browser fails for any reason, the notice is replaced by an
                    // error text that drawUpdateInfo shows on the next frame.
                    Desktop.getDesktop().browse(new URI("https://modportal.example/content/mod"));
                } catch (Exception e) {
                    this.userInfo = EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Der Link konnte nicht im Standardbrowser geöffnet werden";
                }
                break;

            case SETTINGS_BTN_ID:
                this.field_146297_k.func_147108_a(new SettingsScreen(this));
                break;

            case SHOPS_BTN_ID:
                this.field_146297_k.func_147108_a(new ShopListScreen());
                break;

            default:
                DebugHelper.printDebug("Unsupported button was pressed in GI main menu");
                break;
        }

        // Runs after every case, unknown ids included.
        super.func_146284_a(button);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);

        // Easter egg: right control cycles through shaders for one minute
        if (keyCode == Keyboard.KEY_RCONTROL && (this.scheduler == null || this.scheduler.isShutdown()) && GrieferInfoPortal.getInstance().getCache().isEastereggsActivated()) {
            field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + "Wohoooo eine Minute Party-Modus! *D\u00e4\u00e4\u00e4\u00e4\u00e4nce!*"));

            field_146297_k.field_71439_g.func_71053_j();
            this.scheduler = Executors.newSingleThreadScheduledExecutor();

            // Fires at once and then every 2 seconds; the render call is handed to func_152344_a
            // instead of running on the scheduler thread. The future is kept so the one-minute
            // task can cancel it.
            final ScheduledFuture<?> scheduledTask = scheduler.scheduleAtFixedRate(() -> Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().field_71460_t.func_147705_c()), 0, 2, TimeUnit.SECONDS);
            // After one minute this queues func_181022_b, cancels the repeating task without
            // interrupting it, and shuts the scheduler down, which lets the guard above allow a
            // new run.
            scheduler.schedule(() -> {
                Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().field_71460_t.func_181022_b());
                scheduledTask.cancel(false);
                scheduler.shutdown();
                field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + "*schnüff* Party-Modus vorbei :("));
            }, 1, TimeUnit.MINUTES);
        }
    }

    /**
     * Wraps userInfo to field_146294_l minus two thirds of it (600 gives 200, 601 gives 201) and
     * centers it by the first line's width. GuiUtils then shows at most 3 lines in a 44-pixel band
     * starting 81 above the lower edge, or a single line at field_146295_m - 60.
     */
    private void drawUpdateInfo() {
        if (StringUtils.isEmpty(this.userInfo)) {
            return;
        }

        List<String> splittedString = field_146297_k.field_71466_p.func_78271_c(this.userInfo, this.field_146294_l - (this.field_146294_l / 3) * 2);

        int splittedFirstWidth = field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));

        GuiUtils.getINSTANCE().drawToLines(this.field_146295_m - 81, 44, ConstantHolder.COLOR_WHITE, (this.field_146294_l - splittedFirstWidth) / 2, this.field_146295_m - 60, splittedString, 3);
    }
}
