package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;
import de.selnolia.grieferinfoportal.model.Citybuild;

import net.minecraft.client.gui.GuiControls;

import org.junit.jupiter.api.Test;

/** Job 19: the store-filters and teleport-button switches, saved to settings.json; "Hotkeys". */
class SettingsTest {

    @Test
    void theSwitchesAreSavedAndTakeEffectAndHotkeysOpensTheControls() throws Exception {
        Game.start("cb5");
        // In a low window the wheel brings the last rows into view at once, and their switch is
        // clicked right away.
        Game.act("resize 640 200", "key G", "button Einstellungen", "scroll 200 70 30", "click 527 53");
        assertTrue(Game.config("settings.json").replaceAll("\\s", "").contains("\"shouldShowTeleportBtnQuickPort\":false"));

        Game.act("key ESCAPE", "resize 640 360", "key G", "button Einstellungen");
        assertFalse(Game.shown().contains("für den Teleport"));

        // The general store-filters switch turns every list's off and hides their rows.
        Game.click("[ ] Nein", 0);
        String settings = Game.config("settings.json").replaceAll("\\s", "");
        assertTrue(settings.contains("\"shouldStoreFilters\":false") && settings.contains("\"shouldStoreFarmFilters\":false"), settings);
        assertTrue(Game.shown().contains("für den Teleport"), Game.shown());

        // Now the teleport switch comes next.
        Game.click("[ ] Nein", 0);
        settings = Game.config("settings.json").replaceAll("\\s", "");
        assertTrue(settings.contains("\"shouldShowTeleportBtn\":false") && settings.contains("\"shouldShowTeleportBtnFarm\":false"), settings);

        Game.act("button Hotkeys");
        assertInstanceOf(GuiControls.class, Game.screen());
        assertTrue(Game.shown().contains("Portal öffnen: G"));

        // Farm lists show no teleport button and forget their filters.
        Game.act("key ESCAPE", "key G", "button Farmenliste");
        assertFalse(Game.shown().contains("⨀"), Game.shown());
        Game.click("Citybuild 7");
        Game.act("key ESCAPE", "key G", "button Farmenliste");
        assertEquals(Citybuild.CB_5, ((FarmListScreen) Game.screen()).getSelectedCB());
    }
}
