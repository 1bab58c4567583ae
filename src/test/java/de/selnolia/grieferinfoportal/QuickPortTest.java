package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.confirmation.QpDeleteConfirmScreen;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;

import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 15: quick-port bookmarks and categories, saved to quickportentries.json, and teleporting to one. */
class QuickPortTest {

    private static QuickPortEntryStore store() {
        return GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore();
    }

    private static String homes(String category) {
        return store().getEntriesOrAddCategory(category).stream().map(QuickPortEntry::getHomeName).collect(Collectors.toList()).toString();
    }

    /** Replaces the home name in the header. */
    private static void home(String name) throws Exception {
        Game.act("click 310 30");
        for (int i = 0; i < 12; i++) {
            Game.act("key BACK");
        }
        Game.act("type " + name);
    }

    @Test
    void addsEditsReordersCategorisesDeletesAndTeleports() throws Exception {
        Game.start("cb5");
        Game.act("key G", "button Schnellportation");

        home("meinplot");
        Game.act("key RETURN");
        home("zweiter");
        Game.act("button +");
        assertEquals("[zweiter, meinplot]", homes("Alle"));
        assertTrue(Game.config("quickportentries.json").contains("\"homeName\": \"zweiter\""));

        // Reorder: the selected bookmark moves up.
        Game.click("/p h meinplot");
        Game.act("button ⬆");
        assertEquals("[meinplot, zweiter]", homes("Alle"));
        Game.act("button ⬇⬇");
        assertEquals("[zweiter, meinplot]", homes("Alle"));
        Game.act("button ⬆⬆");
        assertEquals("[meinplot, zweiter]", homes("Alle"));

        // Edit: the pencil loads a line into the header, the tick saves it under the same id.
        UUID id = store().getEntriesOrAddCategory("Alle").get(0).getId();
        Game.click("✏", 0);
        home("erster");
        Game.click("✔");
        assertEquals("[erster, zweiter]", homes("Alle"));
        assertEquals(id, store().getEntriesOrAddCategory("Alle").get(0).getId());

        // A new category; a line in edit mode moves into it with the category's "+".
        Game.act("click 20 66", "type Farmen", "key RETURN");
        assertTrue(store().getAllCategories().contains("Farmen"));
        Game.click("✏", 0);
        Game.act("click 112 122");
        assertEquals("[erster]", homes("Farmen"));
        assertTrue(Game.config("quickportentries.json").contains("\"category\": \"Farmen\""));

        // Deleting the category, after confirming, puts its bookmarks back under "Alle" only.
        Game.act("click 112 122");
        assertInstanceOf(QpDeleteConfirmScreen.class, Game.screen());
        Game.act("button Ja");
        assertEquals("[Alle]", store().getAllCategories().toString());
        assertEquals("default", store().getQuickPortEntry(id).getCategory());

        // Delete a bookmark, then teleport to the other one.
        Game.click("-", 0);
        assertEquals(1, store().getEntriesOrAddCategory("Alle").size());
        Game.click("⨀", 0);
        assertEquals("/p h " + store().getEntriesOrAddCategory("Alle").get(0).getHomeName(), Game.sent().get(Game.sent().size() - 1));
    }
}
