package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;

import org.junit.jupiter.api.Test;

/** Job 2: a newer published version puts a notice and an update button on the main menu. */
class UpdateCheckTest {

    @Test
    void aNewerVersionShowsTheNoticeAndTheUpdateButton() throws Exception {
        Game.start("cb5");
        Game.act("key G");

        String shown = Game.shown();
        assertTrue(shown.contains("Es ist eine neue Version der Mod") && shown.contains("(v1.2.0)"), shown);
        assertTrue(shown.contains("button [jetzt updaten!]"), shown);
        // Where no browser can be asked, the menu stays and says so.
        Game.act("button jetzt updaten!");
        assertInstanceOf(GiMainMenuScreen.class, Game.screen());
    }
}
