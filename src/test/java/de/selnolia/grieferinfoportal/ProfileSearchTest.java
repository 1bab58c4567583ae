/*
 * Runs the profile search in one shared game, where one player has just joined and has no tab-list
 * text yet. Each test reopens the screen from the menu before typing anything. The query is read
 * back from the search field, the details from the drawn text, and the commands from the list of
 * messages sent to the server.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.confirmation.CommandConfirmScreen;
import de.selnolia.grieferinfoportal.gui.profilesearch.GuiSlotProfileDetails;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiChat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12: the profile search, its history and completion, a profile's details and its command buttons. */
class ProfileSearchTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start("cb5");
        // Emil has just joined: the tab list has no text for him yet.
        Game.act("join Emil");
    }

    @BeforeEach
    void open() throws Exception {
        Game.open("Profilsuche");
    }

    private static String query() {
        // Current text of the search field, checked after history steps and tab completion.
        return ((ProfileSearchScreen) Game.screen()).getSearchFilterTxtFld().func_146179_b();
    }

    @Test
    void anEmptyQueryListsTheOnlineTrustedMiddlemen() {
        // With nothing typed, the screen shows a prompt and lists the online trusted middlemen,
        // which leaves out one known name.
        String shown = Game.shown();
        assertTrue(shown.contains("Gib einen Profilnamen"), shown);
        assertTrue(shown.contains("Alice") && !shown.contains("Dora"), shown);
    }

    @Test
    void searchesByNameAndShowsDetailsNameHistoryAndSkin() throws Exception {
        // RETURN runs the search; the details then show the profile's other name, its tag, its
        // clan, and its name history with a date.
        Game.act("type bob", "key RETURN");
        String shown = Game.shown();
        assertTrue(shown.contains("Bobby") && shown.contains("Scammer") && shown.contains("Clan: GG"), shown);
        assertTrue(shown.contains("Bobster") && shown.contains("2019-07-12"), shown);
        // The skin image sits in a private field, so reflection reads it to check that an image
        // was loaded from the skin host set in Game.start.
        Field image = GuiSlotProfileDetails.class.getDeclaredField("image");
        image.setAccessible(true);
        assertNotNull(image.get(((ProfileSearchScreen) Game.screen()).getProfileDetailContainer()));

        // Copy a name from the history.
        Game.click("⎘", 1);
        // Index 1 is the second copy symbol drawn, which copies the older name from the history.
        assertEquals("Bobster", Game.clipboard());
    }

    @Test
    void theForumLinksAreCopiedWhetherOrNotABrowserOpens() throws Exception {
        // Three scroll steps over the detail list bring the forum link into view.
        Game.act("type bob", "key RETURN", "scroll 440 100 3");
        Game.click("-> Forum");
        // The searched name is put into the forum search query and the link is copied.
        assertTrue(Game.clipboard().startsWith("https://forum.griefergames.de/search/?q=Bob&"), Game.clipboard());
        // This notice is the second-to-last chat line, because another chat line comes after it.
        assertTrue(Game.chat().get(Game.chat().size() - 2).contains("Forumslink wurde in die Zwischenablage kopiert"));

        // A double click on a name in the history builds the forum link for that name, copies it,
        // and reports that the browser is being asked to open it.
        Game.dclick("Bobster");
        assertTrue(Game.clipboard().startsWith("https://forum.griefergames.de/search/?q=Bobster&"), Game.clipboard());
        assertTrue(Game.chat().get(Game.chat().size() - 1).contains("Forumslink wird versucht im Standardbrowser zu öffnen"));
    }

    @Test
    void fewerThanThreeCharactersShowTheHint() throws Exception {
        // Two characters are below the minimum of three, so RETURN shows the hint instead of
        // searching.
        Game.act("type Bo", "key RETURN");
        assertTrue(Game.shown().contains("Bitte gib mindestens 3 Zeichen ein!"), Game.shown());
    }

    @Test
    void upAndDownStepThroughTheHistoryAndTabCompletesOnlineNames() throws Exception {
        // Each name is searched and then cleared with five backspaces; five is enough for the
        // longest names, which have five letters, and the two extra presses after the three-letter
        // name do no harm.
        for (String name : new String[] {"Bob", "Alice", "Carla"}) {
            Game.act("type " + name, "key RETURN", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK");
        }
        // UP steps back from the newest entry, Carla, to the oldest, Bob; DOWN moves one step
        // forward again.
        Game.act("key UP");
        assertEquals("Carla", query());
        Game.act("key UP");
        assertEquals("Alice", query());
        Game.act("key UP");
        assertEquals("Bob", query());
        Game.act("key DOWN");
        assertEquals("Alice", query());

        // Clears Alice, then TAB completes al to the online player Alice.
        Game.act("key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type al", "key TAB");
        assertEquals("Alice", query());
    }

    @Test
    void theCommandButtonsGoThroughTheConfirmScreen() throws Exception {
        // For each button the test scrolls, clicks, confirms with Ja and checks what was sent;
        // sending closes the screen, so the profile is searched again before the next button.
        Game.act("type Bob", "key RETURN");
        String[][] buttons = {{"/premium", "/premium Bob"}, {"/kopf", "/kopf Bob"}, {"/ignore", "/ignore Bob"},
                {"Freund hinzufügen", "/friend add Bob"}};
        for (String[] button : buttons) {
            // The lower buttons come into the list's view with the mouse wheel.
            Game.act("scroll 440 100 1");
            Game.click(button[0]);
            assertInstanceOf(CommandConfirmScreen.class, Game.screen());
            Game.act("button Ja");
            assertEquals(button[1], Game.sent().get(Game.sent().size() - 1));
            Game.act("key G", "button Profilsuche", "type Bob", "key RETURN");
        }
        // /msg skips the confirm screen and opens the chat with the name already typed.
        Game.click("/msg");
        assertInstanceOf(GuiChat.class, Game.screen());
        assertTrue(Game.shown().contains("/msg Bob _"));
    }

    @Test
    void aPremiumPlayerCannotBeGiftedPremium() throws Exception {
        // This profile already has premium, so /premium leaves the search screen open and sends
        // nothing.
        Game.act("type Alice", "key RETURN");
        Game.click("/premium");
        assertInstanceOf(ProfileSearchScreen.class, Game.screen());
        assertFalse(Game.sent().contains("/premium Alice"));
    }
}
