package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;

import org.junit.jupiter.api.Test;

/** Without an answer from the web API the mod still starts, and its lists say that nothing was found. */
class ApiDownTest {

    @Test
    void theModStartsAndItsListsShowPlaceholders() throws Exception {
        Game.start("cb5");
        Game.api.stop();
        // The check at start already ran; the mod's cache retries the metadata when a list opens.
        Game.act("key G");
        Game.act("button Farmenliste");

        FarmListScreen farms = (FarmListScreen) Game.screen();
        assertEquals(1, farms.getFilteredFarms().size());
        assertEquals("Keine Einträge gefunden", farms.getFilteredFarms().get(0).getName().replaceAll("\u00a7.", ""));
        String shown = Game.shown();
        assertTrue(shown.contains("Keine Einträge"), shown);
        assertFalse(shown.contains("⨀"), shown);
    }
}
