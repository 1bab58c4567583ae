/*
 * Tests the /premium list reached from the profile search. It checks which online players the list
 * offers, that a double click goes through the confirm screen, and what the screen says when
 * nobody qualifies. Both tests share one game started on cb5.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 14: the players with the plain rank; a double click asks to confirm /premium NAME. */
class PremiumGiftTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("cb5");
    }

    @Test
    void listsPlainRankPlayersAndConfirmsThePremiumGift() throws Exception {
        // Players with the plain rank are listed; players with any other rank are left out.
        Game.act("key G", "button Profilsuche", "button /premium Liste");
        String shown = Game.shown();
        assertTrue(shown.contains("Bob") && shown.contains("Carla") && shown.contains("~Nick"), shown);
        assertFalse(shown.contains("Alice") || shown.contains("Steve"), shown);

        // A double click sends nothing yet; the command goes out only when Ja is clicked on the
        // confirm screen.
        Game.dclick("Carla");
        assertInstanceOf(CommandConfirmScreen.class, Game.screen());
        Game.act("button Ja");
        assertEquals("/premium Carla", Game.sent().get(Game.sent().size() - 1));
    }

    @Test
    void withNobodyToGiftItSaysWhy() throws Exception {
        // Off GrieferGames the tab list gives no ranks, so nobody can be gifted.
        Game.MC.func_147114_u().func_147298_b().remoteAddress = InetSocketAddress.createUnresolved("localhost", 25565);
        // After the server address has changed, the citybuild is switched to cb5 and the list is
        // opened again.
        Game.act("cb cb5", "key G", "button Profilsuche", "button /premium Liste");
        assertTrue(Game.shown().contains("Es gibt auf diesem CB gerade keinen Spieler"), Game.shown());
        // In the lobby the same list shows a different message, which explains that /premium does
        // not work there.
        Game.act("key ESCAPE", "cb lobby", "key G", "button Profilsuche", "button /premium Liste");
        assertTrue(Game.shown().contains("Im Hub und der Lobby funktioniert /premium nicht"), Game.shown());
    }
}
