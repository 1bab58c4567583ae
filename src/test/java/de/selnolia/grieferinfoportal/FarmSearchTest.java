package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 4: the farm search by citybuild, entity, spawner type and name, and a farm's details. */
class FarmSearchTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("cb5", "settings.json", "{\"shouldStoreFilters\": false, \"shouldStoreFarmFilters\": false}");
    }

    @BeforeEach
    void open() throws Exception {
        Game.open("Farmenliste");
    }

    private static List<String> farms() {
        return ((FarmListScreen) Game.screen()).getFilteredFarms().stream().map(FarmSearchEntry::getName).collect(Collectors.toList());
    }

    @Test
    void searchesByCitybuildEntityAndNameAndShowsAFarmsDetails() throws Exception {
        // The current citybuild first, most spawners first.
        assertEquals("[Zombiefarm am Spawn, Skelett-Turm]", farms().toString());

        Game.click("Citybuild 7");
        assertEquals("[Kuhweide]", farms().toString());
        Game.click("Alle", 1);
        assertEquals("[Kuhweide, Zombiefarm am Spawn, Skelett-Turm, Mobfarm Nature]", farms().toString());

        Game.click("Skelett");
        assertEquals("[Skelett-Turm, Mobfarm Nature]", farms().toString());

        // The name filter, part of a name in any case.
        Game.act("click 245 30", "type TURM");
        assertEquals("[Skelett-Turm]", farms().toString());

        // The selected farm's details: entity, spawners, spawn type, plot.
        String shown = Game.shown();
        assertTrue(shown.contains("Skelett\n") && shown.contains("  8\n") && shown.contains("Aktiv\n") && shown.contains("skelett\n"), shown);
    }

    @Test
    void filtersBySpawnerTypeAndKeepsOneTypeChecked() throws Exception {
        FarmListScreen screen = (FarmListScreen) Game.screen();
        Game.click("Alle", 1);
        Game.click("Kuh");
        assertEquals("[Kuhweide]", farms().toString());

        // Only active spawners: the cows' farm has passive ones only.
        Game.act("button Passive Spa");
        assertEquals("[" + "Keine Einträge gefunden]", farms().toString().replaceAll("\u00a7.", ""));

        // Unchecking the last type checks the other one.
        Game.act("button Aktive Spaw");
        assertTrue(screen.getPassiveFarmFilterChckBx().isChecked() && !screen.getActiveFarmFilterChckBx().isChecked());
        assertEquals("[Kuhweide]", farms().toString());
    }

    @Test
    void filtersByEntityName() throws Exception {
        // The entity column's own text field narrows the entities.
        Game.act("click 25 30", "type sk");
        String shown = Game.shown();
        assertTrue(shown.contains("Skelett") && !shown.contains("Zombie\n") && !shown.contains("Kuh\n"), shown);
    }
}
