/*
 * Binds a key to each list screen once for the whole class. It then checks that every main-menu
 * button and every bound key opens exactly the screen class that matches it. A screen left open by
 * one test is closed before the next test runs. The last test checks the screen the mod remembers
 * after the profile's /profil button sends its command and closes.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.botsearch.BotShopListScreen;
import de.selnolia.grieferinfoportal.gui.commandsearch.CommandListScreen;
import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.gui.freestuff.FreeStuffListScreen;
import de.selnolia.grieferinfoportal.gui.modhelp.general.ModHelpScreen;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.gui.quickport.QuickPortScreen;
import de.selnolia.grieferinfoportal.gui.settings.SettingsScreen;
import de.selnolia.grieferinfoportal.gui.shopsearch.ShopListScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 3: the portal key, the main menu's buttons, the other key bindings and the remembered screen. */
class KeyBindingTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("cb5");
        // Each bind pairs a key with a main-menu entry; the tests below press these keys.
        Game.act("bind F Farmenliste", "bind B Botshopliste", "bind K Shopliste", "bind C Befehlsliste", "bind X Freestuff",
                "bind P Profilsuche", "bind Q Schnellportation");
    }

    @BeforeEach
    void closeScreen() throws Exception {
        // Every test starts with no screen open; ESCAPE closes whatever the previous test left
        // behind.
        if (Game.screen() != null) {
            Game.act("key ESCAPE");
        }
    }

    @Test
    void theMainMenuButtonsOpenEachScreen() throws Exception {
        // Each row pairs a menu button label with the screen class it has to open; the check
        // compares getClass for equality, so a subclass would not pass.
        Object[][] buttons = {{"Farmenliste", FarmListScreen.class}, {"Botshopliste", BotShopListScreen.class},
                {"Freestuff", FreeStuffListScreen.class}, {"Profilsuche", ProfileSearchScreen.class}, {"Befehlsliste", CommandListScreen.class},
                {"Schnellportation", QuickPortScreen.class}, {"Shopliste", ShopListScreen.class}, {"Hilfe", ModHelpScreen.class},
                {"Einstellungen", SettingsScreen.class}};
        for (Object[] button : buttons) {
            // The button has replaced the menu with its own screen, so each round reopens the menu
            // with G.
            Game.act("key G");
            assertInstanceOf(GiMainMenuScreen.class, Game.screen());
            Game.act("button " + button[0]);
            assertEquals(button[1], Game.screen().getClass());
            Game.act("key ESCAPE");
        }
    }

    @Test
    void eachKeyBindingOpensItsScreen() throws Exception {
        // Hilfe and Einstellungen are not bound to any key, so there are seven rows here against
        // nine buttons.
        Object[][] keys = {{"F", FarmListScreen.class}, {"B", BotShopListScreen.class}, {"K", ShopListScreen.class},
                {"C", CommandListScreen.class}, {"X", FreeStuffListScreen.class}, {"P", ProfileSearchScreen.class}, {"Q", QuickPortScreen.class}};
        for (Object[] key : keys) {
            Game.act("key " + key[0]);
            assertEquals(key[1], Game.screen().getClass());
            Game.act("key ESCAPE");
        }
    }

    @Test
    void aRememberedScreenComesBackOnTheShopKeyOrThePortalKey() throws Exception {
        // Runs twice, once with the shop key K and once with the portal key G, so that each key is
        // shown to bring back the remembered profile search.
        for (String key : new String[] {"K", "G"}) {
            // The profile's /profil button remembers the profile search and closes it.
            Game.act("key P");
            // /profil sends /profil with the shown profile's name and closes the screen.
            Game.click("/profil");
            assertEquals(null, Game.screen());
            assertEquals("/profil Alice", Game.sent().get(Game.sent().size() - 1));

            // The next press of the key shows the remembered profile search with the same name,
            // not the key's usual screen.
            Game.act("key " + key);
            assertInstanceOf(ProfileSearchScreen.class, Game.screen());
            assertEquals("Alice", ((ProfileSearchScreen) Game.screen()).getSearchFilterTxtFld().func_146179_b());
            Game.act("key ESCAPE");
        }
        // Remembered once only: the shop key opens its own screen again.
        Game.act("key K");
        // Nothing is remembered after the two rounds, so K opens the shop list again.
        assertInstanceOf(ShopListScreen.class, Game.screen());
    }
}
