/*
 * Sends /keks twice and checks that the cache's debug flag turns on and then off, with a chat
 * confirmation, and that /keks never reaches the server. /gieastertoggle is then sent twice. After
 * the first, Right Ctrl keeps the main menu open and says nothing of party mode; after the second,
 * it closes the menu and announces a minute of party mode.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;

import org.junit.jupiter.api.Test;

/** Job 20: /keks toggles debug output; /gieastertoggle toggles the easter egg of Right Ctrl in the main menu. */
class ToggleCommandsTest {

    private static String lastChat() {
        return Game.chat().get(Game.chat().size() - 1);
    }

    @Test
    void keksTogglesDebugAndTheEasterToggleSwitchesPartyMode() throws Exception {
        Game.start("cb5");
        Game.act("chat /keks");
        assertTrue(GrieferInfoPortal.getInstance().getCache().isDebug());
        assertEquals("Debugmodus für GrieferinfoPortal ist aktiviert", lastChat());
        Game.act("chat /keks");
        assertFalse(GrieferInfoPortal.getInstance().getCache().isDebug());
        // /keks is handled on the client, so the sent list must not hold it.
        assertFalse(Game.sent().contains("/keks"));

        Game.act("chat /gieastertoggle");
        assertEquals("Eastereggs für GrieferinfoPortal sind deaktiviert", lastChat());
        Game.act("key G", "key RCONTROL");
        assertInstanceOf(GiMainMenuScreen.class, Game.screen());
        assertFalse(lastChat().contains("Party-Modus"));

        // ESCAPE closes the menu first, so that G opens it afresh before Right Ctrl is pressed.
        Game.act("key ESCAPE", "chat /gieastertoggle", "key G", "key RCONTROL");
        assertNull(Game.screen());
        assertTrue(lastChat().contains("Wohoooo eine Minute Party-Modus!"), lastChat());
    }
}
