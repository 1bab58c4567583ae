/*
 * Opens the bot-shop list, reports its first marked entry, and checks that the mark count drops
 * from two to one. It then stops the API and reports again. Finally it checks for the error chat
 * line and that the sent-feedback set holds the earlier report but not the failed one.
 */
package de.selnolia.grieferinfoportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnolia.grieferinfoportal.gui.confirmation.QrConfirmScreen;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.internal.CacheMapCbId;

import org.junit.jupiter.api.Test;

/** Job 10: "!" reports an entry for review; after success its "!" is gone. */
class ReportTest {

    private static int marks() {
        // Splits the shown text on the row ending "  !" plus newline; the -1 limit keeps trailing
        // empty parts, so "a  !\nb  !\n" splits into three parts and gives 2 marks.
        return Game.shown().split("  !\n", -1).length - 1;
    }

    @Test
    void aSentReportHidesTheMarkAndAFailedOneKeepsIt() throws Exception {
        Game.start("cb5");
        Game.act("key G", "button Botshopliste");
        assertEquals(2, marks());

        Game.click("!", 0);
        assertInstanceOf(QrConfirmScreen.class, Game.screen());
        Game.act("button Zur Überprüfung melden");
        assertTrue(Game.chat().get(Game.chat().size() - 1).contains("Danke für dein Feedback"));
        // The list is opened again so that the count is taken from freshly drawn rows.
        Game.act("key G", "button Botshopliste");
        assertEquals(1, marks());

        // Without an answer from the API the report fails and is not recorded, so its mark stays.
        CacheMapCbId sent = GrieferInfoPortal.getInstance().getCache().getSentFeedbacks().getSentBots();
        Game.api.stop();
        Game.click("!", 0);
        Game.act("button Zur Überprüfung melden");
        assertTrue(Game.chat().get(Game.chat().size() - 1).contains("Fehler aufgetreten"));
        // The entry reported before the API stopped stays recorded, and the entry whose report
        // just failed must be absent.
        assertTrue(sent.contains(Citybuild.CB_5, "Diamantenhandel"));
        assertFalse(sent.contains(Citybuild.CB_5, "Eisenankauf"));
    }
}
