/*
 * Shares one start on cb5 across three cases, each of which first sets the current server with
 * "cb". On the same citybuild the plot-home command goes out and the screen closes. On another
 * citybuild "/switch cb7" goes out, and the plot-home command follows only after the join line
 * arrives on cb7. On "lobby" nothing is sent and a chat line refuses.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 9: teleporting from a list, on the same citybuild or through /switch and the join line. */
class TeleportTest {
    /**
     * The chat line fed in to signal that a server has finished loading the player's data.
     */
    private static final String JOINED = "server [GrieferGames] Deine Daten wurden vollständig heruntergeladen.";

    @BeforeAll
    static void start() throws Exception {
        Game.start("cb5");
    }

    private static String lastSent() {
        return Game.sent().get(Game.sent().size() - 1);
    }

    @Test
    void onTheSameCitybuildThePlotHomeCommandIsSent() throws Exception {
        Game.act("cb cb5", "key G", "button Shopliste");
        Game.click("⨀", 1);
        assertEquals("/p h bobsladen", lastSent());
        assertNull(Game.screen());
    }

    @Test
    void onAnotherCitybuildSwitchIsSentAndTheTeleportFollowsTheJoin() throws Exception {
        Game.act("cb cb5", "key G", "button Freestuff");
        Game.click("Citybuild 7");
        Game.dclick("Diamantenkiste");
        assertEquals("/switch cb7", lastSent());

        // Another server's data line does not teleport; the target's does.
        int sent = Game.sent().size();
        // On cb6 the join line must send nothing, because the chosen target is cb7.
        Game.act("cb cb6", JOINED);
        assertEquals(sent, Game.sent().size());
        // The target is chosen again before the join on cb7 is fed in.
        Game.act("key G", "button Freestuff");
        Game.click("Citybuild 7");
        Game.dclick("Diamantenkiste");
        Game.act("cb cb7", JOINED);
        assertEquals("/p h Diamantenkiste", lastSent());
    }

    @Test
    void anUnknownServerRefusesTheTeleport() throws Exception {
        Game.act("cb lobby", "key G", "button Shopliste");
        int sent = Game.sent().size();
        Game.click("⨀", 0);
        assertEquals(sent, Game.sent().size());
        assertTrue(Game.chat().get(Game.chat().size() - 1).contains("Kann nicht teleportieren"));
    }
}
