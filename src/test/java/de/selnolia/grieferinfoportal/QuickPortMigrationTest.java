/*
 * Checks that a bare JSON array of three bookmarks, none with an id or a version, comes out of
 * start-up as a version "2" object whose entries each carry their own id and all sit in the "Alle"
 * sorting list. It then opens the quick-port screen, checks that the store keeps the file's order,
 * and checks that removing one row removes only that bookmark.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 16: an old (version 1) quickportentries.json is migrated on start. */
class QuickPortMigrationTest {

    @Test
    void aVersionOneFileIsMigratedWithDistinctIds() throws Exception {
        // Two of the three entries share CB_5 and none has an id, so any distinct ids must come
        // from the migration itself.
        Game.start("cb5", "quickportentries.json", "["
                + "{\"cb\":\"CB_5\",\"homeName\":\"grieferinfo\",\"description\":\"unser Plot\",\"targetType\":\"PLOTHOME\"},"
                + "{\"cb\":\"CB_7\",\"homeName\":\"farm\",\"description\":\"Farm\",\"targetType\":\"PLOTHOME\"},"
                + "{\"cb\":\"CB_5\",\"homeName\":\"haus\",\"description\":\"Haus\",\"targetType\":\"HOME\"}]");

        JsonObject file = JsonParser.parseString(Game.config("quickportentries.json")).getAsJsonObject();
        assertEquals("2", file.get("version").getAsString());
        Set<String> ids = new HashSet<>();
        // Collecting the ids into a set makes the size check of 3 fail as soon as any two entries
        // got the same id.
        file.getAsJsonArray("unsortedQuickPortEntries").forEach(entry -> ids.add(entry.getAsJsonObject().get("id").getAsString()));
        assertEquals(3, ids.size());
        assertEquals(3, file.getAsJsonObject("sortingMap").getAsJsonArray("Alle").size());

        // G opens the portal and the button opens the quick-port screen, whose rows carry the "-"
        // buttons clicked below.
        Game.act("key G", "button Schnellportation");
        QuickPortEntryStore store = GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore();
        assertEquals("[grieferinfo, farm, haus]", store.getEntriesOrAddCategory("Alle").stream().map(QuickPortEntry::getHomeName)
                .collect(Collectors.toList()).toString());

        // Each bookmark is its own: deleting the second leaves the others.
        Game.click("-", 1);
        // The second "-" (index 1) belongs to "farm", so only that line may go, and grieferinfo
        // and haus keep their order.
        assertEquals("[grieferinfo, haus]", store.getEntriesOrAddCategory("Alle").stream().map(QuickPortEntry::getHomeName)
                .collect(Collectors.toList()).toString());
    }
}
