/*
 * Tests the command list on API data in which one description has been made long, so that the
 * detail pane has to cut it. The class shares one game, and each test reopens the list first. A
 * command counts as sent when it appears in the list of messages the player sent to the server,
 * and a copy is checked on the system clipboard.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.commandsearch.CommandListScreen;
import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;

import net.minecraft.client.gui.GuiChat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 17: the command list with its categories and filter; copy, send, confirm or fill the chat. */
class CommandListTest {

    @BeforeAll
    static void start() throws Exception {
        // Game.data copies the API data file with the short /kopf description swapped for a long
        // one, and throws if the short text is not there.
        Game.startWithData(Game.data("Gibt dir den Kopf eines Spielers", "Gibt dir den Kopf eines Spielers, den du danach wie jeden"
                + " anderen Block auf deinem Plot aufstellen oder in einer Truhe aufbewahren kannst, solange du willst"), "cb5");
    }

    @BeforeEach
    void open() throws Exception {
        Game.open("Befehlsliste");
    }

    /**
     * sent() keeps growing across the tests of this class, so only its last entry is checked.
     */
    private static String lastSent() {
        return Game.sent().get(Game.sent().size() - 1);
    }

    @Test
    void filtersByCategoryAndTextAndCopies() throws Exception {
        Game.click("Plot");
        String shown = Game.shown();
        assertTrue(shown.contains("/p delete") && shown.contains("/p h") && !shown.contains("/spawn"), shown);
        // Alle clears the category before anything is typed, so only the text filter decides what
        // is listed.
        Game.click("Alle");
        Game.act("type spawn");
        shown = Game.shown();
        assertTrue(shown.contains("/spawn") && !shown.contains("/p h"), shown);

        // The copy symbol drawn beside the one remaining command copies it and writes a notice in
        // the chat.
        Game.click("⎘");
        assertEquals("/spawn", Game.clipboard());
        assertTrue(Game.chat().get(Game.chat().size() - 1).contains("in die Zwischenablage kopiert"));
    }

    @Test
    void aClickSelectsTheCommandAndALongDescriptionEndsInAnEllipsis() throws Exception {
        // A single click only selects the command; the detail pane cuts the long description and
        // ends the visible line with three dots.
        Game.click("/kopf");
        assertEquals("/kopf", ((CommandListScreen) Game.screen()).getSelectedCommand().getCommand());
        String shown = Game.shown();
        assertTrue(shown.contains("  aufstellen oder in einer Truhe aufbewah...\n"), shown);
    }

    @Test
    void aDoubleClickSendsConfirmsARiskyOneOrFillsTheChat() throws Exception {
        // A double click on a plain command sends it straight away and closes the screen.
        Game.dclick("/spawn");
        assertEquals("/spawn", lastSent());
        assertNull(Game.screen());

        Game.act("key G", "button Befehlsliste");
        // /p delete is held back behind a confirm screen and is sent only after Ja is clicked.
        Game.dclick("/p delete");
        assertInstanceOf(CommandConfirmScreen.class, Game.screen());
        assertFalse(Game.sent().contains("/p delete"));
        Game.act("button Ja");
        assertEquals("/p delete", lastSent());

        Game.act("key G", "button Befehlsliste");
        // A command with placeholders is not sent; the chat opens with the whole template already
        // typed.
        Game.dclick("/msg <Spieler>");
        assertInstanceOf(GuiChat.class, Game.screen());
        assertTrue(Game.shown().contains("/msg <Spieler> <Nachricht>_"), Game.shown());
    }
}
