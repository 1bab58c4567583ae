package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;

import net.minecraft.util.BlockPos;
import net.minecraftforge.client.ClientCommandHandler;

import org.junit.jupiter.api.Test;

/** Job 13: /giprofil NAME opens the profile search for NAME; its completion offers online names. */
class GiProfilCommandTest {

    @Test
    void opensTheProfileSearchForTheNameAndCompletesOnlineNames() throws Exception {
        Game.start("cb5");
        assertEquals("[Carla]", ClientCommandHandler.instance.func_180524_a(Game.MC.field_71439_g, "/giprofil c", new BlockPos(0, 64, 0)).toString());
        // A player whose tab text has not come yet is completed by name.
        Game.act("join Emil");
        assertEquals("[Emil]", ClientCommandHandler.instance.func_180524_a(Game.MC.field_71439_g, "/giprofil e", new BlockPos(0, 64, 0)).toString());

        Game.act("chat /giprofil");
        assertNull(Game.screen());

        // A nick from the tab list is searched by its player's id.
        Game.act("chat /giprofil ~Nick");
        ProfileSearchScreen screen = (ProfileSearchScreen) Game.screen();
        assertEquals("~Nick", screen.getSearchFilterTxtFld().func_146179_b());
        assertEquals("RealNick", screen.getSelectedProfile().getName());
    }
}
