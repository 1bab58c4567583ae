/*
 * Maps key presses to the mod's screens. The portal key is checked first: it reopens the screen
 * remembered in the cache and clears it, or opens the main menu when none is remembered. While a
 * remembered screen exists, any of the mod's bindings reopens it instead of the screen that
 * binding would open. Otherwise the bindings are checked in a fixed order, and most return after
 * opening their screen.
 */
package de.selnolia.grieferinfoportal.event;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.botsearch.BotShopListScreen;
import de.selnolia.grieferinfoportal.gui.commandsearch.CommandListScreen;
import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.gui.freestuff.FreeStuffListScreen;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.gui.quickport.QuickPortScreen;
import de.selnolia.grieferinfoportal.gui.shopsearch.ShopListScreen;
import de.selnolia.grieferinfoportal.proxy.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class KeybindingEvents {

    @SubscribeEvent
    public void onKeyPressed(final InputEvent.KeyInputEvent event) {
        final GuiScreen lastScreen = GrieferInfoPortal.getInstance().getCache().getLastScreen();

        // This comes before the remembered-screen check, so the portal key behaves the same
        // whether or not a screen is remembered.
        if (ClientProxy.OPEN_PORTAL.func_151470_d()) {
            if (lastScreen != null) {
                Minecraft.func_71410_x().func_147108_a(lastScreen);
                // Clearing the cache entry means a later press opens the main menu rather than the
                // same screen again.
                GrieferInfoPortal.getInstance().getCache().setLastScreen(null);
            } else {
                Minecraft.func_71410_x().func_147108_a(new GiMainMenuScreen());
            }

            return;
        }

        //Wenn ein zuletzt geöffneter GuiScreen gespeichert ist
        if (lastScreen != null) {
            // Returning here keeps the per-binding screens below from opening while a screen is
            // remembered, even when no mod key was pressed.
            handleLastScreen(lastScreen);
            return;
        }

        if (ClientProxy.OPEN_FARMS.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new FarmListScreen());
            return;
        }
        if (ClientProxy.OPEN_BOTSHOPS.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new BotShopListScreen());
            return;
        }
        if (ClientProxy.OPEN_COMMANDS.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new CommandListScreen());
            return;
        }
        if (ClientProxy.OPEN_FREESTUFF.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new FreeStuffListScreen());
            return;
        }
        if (ClientProxy.OPEN_PROFILES.func_151470_d()) {
            // The cast selects the constructor taking a screen, not the one taking a name that the
            // profile command uses.
            Minecraft.func_71410_x().func_147108_a(new ProfileSearchScreen((GuiScreen) null));
            return;
        }
        if (ClientProxy.OPEN_QUICK_PORT.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new QuickPortScreen());
        }

        if (ClientProxy.OPEN_SHOPS.func_151470_d()) {
            Minecraft.func_71410_x().func_147108_a(new ShopListScreen());
        }
    }

    /**
     * Restores the remembered screen only when at least one binding in ALL_BINDINGS is down; other
     * keys leave it stored for a later press.
     */
    private void handleLastScreen(GuiScreen lastScreen) {
        final boolean keyBindingPressed = ClientProxy.ALL_BINDINGS.stream().anyMatch(KeyBinding::func_151470_d);

        if (keyBindingPressed) {
            Minecraft.func_71410_x().func_147108_a(lastScreen);
            GrieferInfoPortal.getInstance().getCache().setLastScreen(null);
        }
    }

}
