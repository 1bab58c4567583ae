package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.help.detail.HelpDetailScreen;

import org.junit.jupiter.api.Test;

/** Job 18: the mod's FAQ, and the useful links with their details and copy. */
class HelpTest {

    @Test
    void showsTheFaqAndTheLinksWithTheirDetailsAndCopies() throws Exception {
        Game.start("cb5");
        Game.act("key G", "button Hilfe");
        Game.dclick("Allgemein");
        // The second answer is open from the start, also after the window is resized; a click on a
        // question opens or closes its answer.
        for (String action : new String[] {"show", "resize 640 360"}) {
            Game.act(action);
            String shown = Game.shown();
            assertTrue(!shown.contains("-> Drücke G.") && shown.contains("-> Im Ordner config/grieferinfoportal/"), shown);
        }
        Game.click("Wie öffne ich das Portal?");
        Game.click("Wo werden meine Einstellungen gespeichert?");
        String shown = Game.shown();
        assertTrue(shown.contains("-> Drücke G.") && !shown.contains("Im Ordner config"), shown);

        Game.act("button Zurück", "button nützliche Links");
        Game.dclick("Regeln");
        shown = Game.shown();
        assertTrue(shown.contains("Hier findest du die Regeln") && shown.contains("Regelwerk") && shown.contains("Stand 2024"), shown);

        Game.click("⎘", 0);
        assertEquals("https://regeln.example/", Game.clipboard());
        // Opening a web link tells whether the browser was asked or could not be.
        Game.dclick("Regelwerk");
        assertTrue(((HelpDetailScreen) Game.screen()).getUserInfo().contains("im Standardbrowser"));

        // An address that is no web link is copied instead of opened.
        Game.dclick("Befehl /regeln");
        assertEquals("/regeln", Game.clipboard());
        assertTrue(((HelpDetailScreen) Game.screen()).getUserInfo().contains("keine URL"));
        assertFalse(Game.sent().contains("/regeln"));
    }
}
