package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Job 2: the version published is the one running, so the main menu stays plain. */
class UpdateCheckSameVersionTest {

    @Test
    void theSameVersionShowsNoNotice() throws Exception {
        Game.startWithData(Game.data("\"latestVersion\": \"1.2.0\"", "\"latestVersion\": \"1.1.1\""), "cb5");
        Game.act("key G");

        String shown = Game.shown();
        assertFalse(shown.contains("neue Version") || shown.contains("jetzt updaten!"), shown);
    }
}
