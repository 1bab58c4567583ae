/*
 * Starts with an object that holds the entry list but no version field, with one entry that has a
 * category and one that has none. It checks that both show under "Alle" in file order and that
 * only the categorised one shows under "Farmen".
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 16: a quickportentries.json object without a version counts as version 1 and is migrated too. */
class QuickPortObjectMigrationTest {

    @Test
    void anObjectWithoutVersionIsMigratedAndAlleListsEveryCategory() throws Exception {
        // Only "farm" carries a category, so "grieferinfo" must turn up under "Alle" alone.
        Game.start("cb5", "quickportentries.json", "{\"unsortedQuickPortEntries\": ["
                + "{\"cb\":\"CB_5\",\"homeName\":\"grieferinfo\",\"description\":\"unser Plot\",\"targetType\":\"PLOTHOME\"},"
                + "{\"cb\":\"CB_7\",\"homeName\":\"farm\",\"description\":\"Farm\",\"targetType\":\"PLOTHOME\",\"category\":\"Farmen\"}]}");

        QuickPortEntryStore store = GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore();
        assertEquals("[grieferinfo, farm]", store.getEntriesOrAddCategory("Alle").stream().map(QuickPortEntry::getHomeName)
                .collect(Collectors.toList()).toString());
        // "Farmen" exists only because the file names it, so it lists exactly the entry that
        // carried it.
        assertEquals("[farm]", store.getEntriesOrAddCategory("Farmen").stream().map(QuickPortEntry::getHomeName)
                .collect(Collectors.toList()).toString());
    }
}
