/*
 * Picks citybuild 7 and entity "Kuh" and unticks the passive-farm box, then closes and reopens the
 * farm list and checks that all three return. Pressing Left Alt must then give the defaults CB_5,
 * "Alle" and a ticked box.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.model.Citybuild;

import org.junit.jupiter.api.Test;

/** Job 11: a list screen reopens with its last search settings; Left Alt opens it without them. */
class StoredFiltersTest {

    @Test
    void aListReopensWithItsLastSettingsAndAltWithout() throws Exception {
        Game.start("cb5");
        Game.act("key G", "button Farmenliste");
        Game.click("Citybuild 7");
        Game.click("Kuh");
        Game.act("button Passive Spa", "key ESCAPE");

        Game.act("key G", "button Farmenliste");
        FarmListScreen farms = (FarmListScreen) Game.screen();
        assertEquals(Citybuild.CB_7, farms.getSelectedCB());
        assertEquals("Kuh", farms.getSelectedEntity().getFullName());
        assertEquals(false, farms.getPassiveFarmFilterChckBx().isChecked());

        // The screen is fetched again after the key, because the reference taken before may no
        // longer be the one shown.
        Game.act("key LMENU");
        farms = (FarmListScreen) Game.screen();
        assertEquals(Citybuild.CB_5, farms.getSelectedCB());
        assertEquals("Alle", farms.getSelectedEntity().getFullName());
        assertEquals(true, farms.getPassiveFarmFilterChckBx().isChecked());
    }
}
