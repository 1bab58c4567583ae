/*
 * Starts on cb5 with the teleport button turned off in settings.json and checks what loading
 * registered: eight registry entries, the two client commands completed from "/gi", and that
 * setting read into the cache. It then opens the main menu with G, checks each of the nine
 * labelled buttons, and follows "Farmenliste" to the farm list screen.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.farmsearch.FarmListScreen;

import org.junit.jupiter.api.Test;

import net.minecraft.util.BlockPos;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** Job 1: Forge loads the mod; the portal key opens its main menu with its buttons. */
class StartTest {

    @Test
    void loadsThenThePortalKeyOpensTheMainMenu() throws Exception {
        Game.start("cb5", "settings.json", "{\"shouldShowTeleportBtn\": false}");

        // init: key bindings, client commands and the API client; postInit: the config folder.
        assertEquals(8, ClientRegistry.registered.size());
        // Asks the command handler for completions of "/gi" as the player at block 0, 64, 0; the
        // result lists, in order, the commands that start with that prefix.
        assertEquals("[/giprofil, /gieastertoggle]", ClientCommandHandler.instance.func_180524_a(Game.MC.field_71439_g, "/gi", new BlockPos(0, 64, 0)).toString());
        // False here shows that the settings file given to start was read into the cache.
        assertFalse(GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldShowTeleportBtn());

        Game.act("key G");
        assertInstanceOf(GiMainMenuScreen.class, Game.screen());
        String shown = Game.shown();
        // Each label must appear as "button [label]"; the label doubles as the failure message, so
        // a missing button names itself.
        for (String label : new String[] {"Farmenliste", "Botshopliste", "Freestuff", "Profilsuche", "Befehlsliste", "Schnellportation", "Shopliste", "Hilfe", "Einstellungen"}) {
            assertTrue(shown.contains("button [" + label + "]"), label);
        }

        Game.act("button Farmenliste");
        assertInstanceOf(FarmListScreen.class, Game.screen());
    }
}
