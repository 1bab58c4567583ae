/*
 * Runs the bot-shop list in one game for the whole class. The game starts on cb5, with a player
 * who has just joined and whose tab-list text has not arrived yet. Each test reopens the list from
 * the main menu. Filter results are read by name from the screen's filtered list. The contact
 * persons, their roles and their buttons are read from the text the screen draws.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.botsearch.BotShopListScreen;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;

import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiChat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 5: the bot-shop search and its contact persons. */
class BotShopSearchTest {

    @BeforeAll
    static void start() throws Exception {
        // settings.json is written before launch with both filter-storing flags false, and the
        // expectations below assume the list opens with its default filters.
        Game.start("cb5", "settings.json", "{\"shouldStoreFilters\": false, \"shouldStoreBotshopFilters\": false}");
        // Emil has just joined: the tab list has no text for him yet.
        Game.act("join Emil");
    }

    @BeforeEach
    void open() throws Exception {
        // Game.open presses ESCAPE only when a screen is still open, then presses G and clicks the
        // menu button, so every test starts from a newly opened list.
        Game.open("Botshopliste");
    }

    /**
     * Filtered names as one list string, such as "[Diamantenhandel, Eisenankauf]"; the assertions
     * compare it whole, so the order counts too.
     */
    private static String bots() {
        return ((BotShopListScreen) Game.screen()).getFilteredBotShops().stream().map(BotShopSearchEntry::getName).collect(Collectors.toList()).toString();
    }

    @Test
    void searchesByCitybuildBuyingSellingAndName() throws Exception {
        assertEquals("[Diamantenhandel, Eisenankauf]", bots());
        Game.act("button Ankauf");
        assertEquals("[Diamantenhandel]", bots());
        // After Ankauf is clicked again and Verkauf once, the list matches the unfiltered one.
        Game.act("button Ankauf", "button Verkauf");
        assertEquals("[Diamantenhandel, Eisenankauf]", bots());
        // The name filter ignores case: ANKAUF matches Eisenankauf but not Diamantenhandel.
        Game.act("type ANKAUF");
        assertEquals("[Eisenankauf]", bots());
        Game.click("Citybuild 7");
        // An empty result is drawn as one placeholder entry carrying formatting codes, so both the
        // codes and the placeholder text are removed before comparing with [].
        assertEquals("[]", bots().replaceAll("\u00a7.|Keine Einträge gefunden", ""));
    }

    @Test
    void showsContactPersonsOnlineFirstByRoleWithMsgAndProfile() throws Exception {
        // Index positions in the drawn text check the order: the owner comes first, then the next
        // person, then the third, who is offline; the role labels are the names from PlotRole.
        String shown = Game.shown();
        // Bob owns the shop and is added too: he is listed once, as owner.
        int bob = shown.indexOf("Bob\n");
        int alice = shown.indexOf("Alice\n");
        int zed = shown.indexOf("Zed\n");
        assertTrue(0 < bob && bob < alice && alice < zed, shown);
        assertTrue(shown.indexOf("Besitzer") < shown.indexOf("Vertraut") && shown.indexOf("Vertraut") < shown.indexOf("Hinzugefügt"));
        assertEquals(shown.indexOf("Hinzugefügt"), shown.lastIndexOf("Hinzugefügt"), "Bob is not listed twice");
        // Only online persons get /msg.
        assertEquals(2, shown.split("/msg\n", -1).length - 1);

        // Index 0 is the first /msg drawn, which belongs to the first contact; it opens the chat
        // with /msg and that name already typed.
        Game.click("/msg", 0);
        assertInstanceOf(GuiChat.class, Game.screen());
        assertTrue(Game.shown().contains("/msg Bob _"));
        // The chat has replaced the list, so the list is opened again through G before the next
        // click.
        Game.act("key ESCAPE", "key G", "button Botshopliste");
        // The third GI-Profil belongs to the third contact; it opens the profile search with that
        // name in the search field.
        Game.click("GI-Profil", 2);
        assertInstanceOf(ProfileSearchScreen.class, Game.screen());
        assertEquals("Zed", ((ProfileSearchScreen) Game.screen()).getSearchFilterTxtFld().func_146179_b());
    }

    @Test
    void aNickedContactShowsItsNick() throws Exception {
        // The shop on Citybuild 7 has a nicked contact, and the entry shows the real name followed
        // by the nick in brackets.
        Game.click("Citybuild 7");
        assertTrue(Game.shown().contains("RealNick (~Nick)"), Game.shown());
    }
}
