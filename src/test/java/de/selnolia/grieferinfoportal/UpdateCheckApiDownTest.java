/*
 * Starts with "modMeta" replaced by "noModMeta" in the served data, so no update metadata is
 * found; the cache then holds no update data and the main menu shows no update button.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Job 2: without the published metadata there is no update notice. */
class UpdateCheckApiDownTest {

    @Test
    void noMetadataNoNotice() throws Exception {
        Game.startWithData(Game.data("\"modMeta\"", "\"noModMeta\""), "cb5");
        assertNull(GrieferInfoPortal.getInstance().getCache().getDynamicCache().getUpdateData());
        Game.act("key G");
        assertFalse(Game.shown().contains("jetzt updaten!"));
    }
}
