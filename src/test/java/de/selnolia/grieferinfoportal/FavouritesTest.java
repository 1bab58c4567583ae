/*
 * Checks favourites through favorites.json from start to finish: one is saved before launch, and
 * another is added with the star and taken away again. The file the mod writes is read back with
 * all whitespace removed, so its layout does not affect the checks.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.botsearch.BotShopListScreen;
import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 8: the star saves an entry to favorites.json, and later searches mark it. */
class FavouritesTest {

    @Test
    void theStarIsSavedAndMarksTheEntryInLaterSearches() throws Exception {
        // Before start, the file lists only the bot favourite b2, and with nur Favoriten only
        // Eisenankauf is left.
        Game.start("cb5", "favorites.json", "{\"botFavorites\": {\"favorites\": [\"b2\"]}}");

        // A favourite saved before start marks its bot shop, and "nur Favoriten" keeps only it.
        Game.act("key G", "button Botshopliste", "button nur Favoriten");
        BotShopListScreen bots = (BotShopListScreen) Game.screen();
        assertEquals("[Eisenankauf]", bots.getFilteredBotShops().stream().map(BotShopSearchEntry::getName).collect(Collectors.toList()).toString());
        assertTrue(bots.getFilteredBotShops().get(0).isFavorite());

        Game.act("key ESCAPE", "key G", "button Farmenliste");
        // Index 1 is the second star drawn, the one on the second farm of the list; its id 2 is
        // written to the file at once.
        Game.click("★", 1);
        assertTrue(Game.config("favorites.json").replaceAll("\\s", "").contains("\"farmFavorites\":{\"favorites\":[\"2\"]}"), Game.config("favorites.json"));

        Game.act("key ESCAPE", "key G", "button Farmenliste");
        FarmListScreen farms = (FarmListScreen) Game.screen();
        // Once the list is reopened, only the second farm is marked, in line with what was saved.
        assertFalse(farms.getFilteredFarms().get(0).isFavorite());
        assertTrue(farms.getFilteredFarms().get(1).isFavorite());

        // A second click takes the star back.
        Game.click("★", 1);
        // Removing the last farm favourite leaves the key in place with an empty array.
        assertTrue(Game.config("favorites.json").replaceAll("\\s", "").contains("\"farmFavorites\":{\"favorites\":[]}"));
    }
}
