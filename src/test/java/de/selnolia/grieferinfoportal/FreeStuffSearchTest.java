/*
 * Starts its own game inside the test, on API data in which the diamond chest's entry has lost its
 * info text. The test then goes through the free-stuff list by citybuild, item, name and
 * favourites. Names are read from the filtered list with formatting codes removed.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.freestuff.FreeStuffListScreen;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 7: the free-stuff search by citybuild, item, name and favourites, and its details. */
class FreeStuffSearchTest {

    private static String stuff() {
        return ((FreeStuffListScreen) Game.screen()).getFilteredStuffList().stream().map(FreeStuffSearchEntry::getName)
                .collect(Collectors.toList()).toString().replaceAll("\u00a7.", "");
    }

    /**
     * The replacement keeps the item field and drops the info field, so the diamond chest's
     * details can only show its item.
     */
    @Test
    void searchesByCitybuildItemNameAndFavouritesAndShowsDetails() throws Exception {
        // The diamond chest's detail has no info text.
        Game.startWithData(Game.data("\"item\": \"1\",\n    \"info\": \"1 Diamant pro Spieler\"", "\"item\": \"1\""), "cb5",
                "settings.json", "{\"shouldStoreFilters\": false, \"shouldStoreFreestuffFilters\": false}");
        Game.act("key G", "button Freestuff");
        assertEquals("[Gratis Brot, Holzlager]", stuff());
        String shown = Game.shown();
        assertTrue(shown.contains("64 Brot pro Tag") && shown.contains("Eisenbarren in der Truhe links"), shown);

        // Selecting a different entry switches the details to that entry's info text.
        Game.click("Holzlager");
        assertTrue(Game.shown().contains("Eichenholz, so viel du willst"));

        Game.click("Eisen");
        assertEquals("[Gratis Brot]", stuff());
        // Both drawn Alle labels are clicked, which clears both columns, and then all three
        // entries are listed.
        Game.click("Alle", 0);
        Game.click("Alle", 1);
        assertEquals("[Gratis Brot, Holzlager, Diamantenkiste]", stuff());

        // Clicks the name field at its position on screen, then types into it.
        Game.act("click 245 30", "type kiste");
        assertEquals("[Diamantenkiste]", stuff());
        assertTrue(Game.shown().contains("  Diamant\n"), Game.shown());
        Game.click("★", 0);
        // Five backspaces delete the five letters of kiste before nur Favoriten is turned on, so
        // the favourite mark alone narrows the list.
        Game.act("key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "button nur Favoriten");
        assertEquals("[Diamantenkiste]", stuff());
    }
}
