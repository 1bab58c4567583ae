/*
 * Starts the game once for all tests with stored filters off, so each test opens "Shopliste" with
 * the default filters. It covers filtering by category, citybuild, typed name and the favourites
 * switch. It also covers the order of contact names against their role labels, and checks that
 * double-clicking the empty-result row sends no command.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.shopsearch.ShopListScreen;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;

import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 6: the shop search by citybuild, category, name and favourites, and its contact persons. */
class ShopSearchTest {

    @BeforeAll
    static void start() throws Exception {
        // Because start runs only once, both store-filter settings are turned off so that one
        // test's filter clicks do not carry into the next.
        Game.start("cb5", "settings.json", "{\"shouldStoreFilters\": false, \"shouldStoreShopFilters\": false}");
        // Emil has just joined: the tab list has no text for him yet.
        Game.act("join Emil");
    }

    @BeforeEach
    void open() throws Exception {
        Game.open("Shopliste");
    }

    private static String shops() {
        // Reads the screen's filtered list directly and removes each section sign together with
        // the character after it, so "§abaeckerei" compares as "baeckerei".
        return ((ShopListScreen) Game.screen()).getFilteredShops().stream().map(ShopSearchEntry::getName).collect(Collectors.toList()).toString()
                .replaceAll("\u00a7.", "");
    }

    @Test
    void searchesByCitybuildCategoryNameAndFavourites() throws Exception {
        assertEquals("[baeckerei, bobsladen]", shops());
        Game.click("Werkzeuge");
        assertEquals("[bobsladen]", shops());
        // Two labels read "Alle"; indices 0 and 1 pick them in drawn order, and each resets one
        // filter.
        Game.click("Alle", 0);
        Game.click("Citybuild 7");
        assertEquals("[steinbruch]", shops());
        Game.click("Alle", 1);
        Game.act("type bae");
        assertEquals("[baeckerei]", shops());

        // The first shop is starred, the list is switched to favourites only, and then the three
        // typed letters are deleted; baeckerei is left only because it is the favourite.
        Game.click("★", 0);
        Game.act("button nur Favorit");
        Game.act("click 245 30", "key BACK", "key BACK", "key BACK");
        assertEquals("[baeckerei]", shops());
    }

    @Test
    void showsContactPersons() throws Exception {
        Game.click("bobsladen");
        String shown = Game.shown();
        // Each name must be drawn before its role label, for example "Bob" before "Besitzer".
        assertTrue(shown.indexOf("Bob\n") < shown.indexOf("Besitzer") && shown.indexOf("Alice\n") < shown.indexOf("Vertraut")
                && shown.indexOf("Zed\n") < shown.indexOf("Hinzugefügt"), shown);
    }

    @Test
    void doubleClickingTheNoEntriesRowDoesNotTeleport() throws Exception {
        Game.click("Essen");
        Game.click("Citybuild 7");
        assertEquals("[Keine Einträge gefunden]", shops());
        int sent = Game.sent().size();
        // The placeholder row is double-clicked like a shop row; the list must stay open and the
        // count of sent lines must not change.
        Game.dclick("Keine Einträge");
        assertInstanceOf(ShopListScreen.class, Game.screen());
        assertEquals(sent, Game.sent().size());
    }
}
