/*
 * Listens for client chat and ticks. When the server's fixed download-complete line arrives, it
 * reads the current server from the scoreboard into the teleport service and then lets that
 * service run its post-join teleport. On each tick it opens a screen that other code queued in the
 * mod cache, then clears the queue.
 */
package de.selnolia.grieferinfoportal.event;

import com.mojang.realmsclient.gui.ChatFormatting;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ClientEvents {

    @SubscribeEvent
    public void onChat(final ClientChatReceivedEvent event) {
        // Only an exact match of the whole unformatted text triggers this; any other wording is
        // ignored.
        if (event.message.func_150260_c().equals("[GrieferGames] Deine Daten wurden vollständig heruntergeladen.")) {
            // The server must be stored first, because the post-join teleport runs on the service
            // this returns.
            final TeleportService teleportService = updateCurrentServerByScoreboard();
            teleportService.handleTeleportAfterJoin();
        }
    }

    /**
     * Public and static because every GiGuiScreen constructor also calls it to refresh the server.
     */
    public static TeleportService updateCurrentServerByScoreboard() {
        final Minecraft mc = Minecraft.func_71410_x();
        final TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();
        final ScoreObjective objective = mc.field_71439_g.func_96123_co().func_96539_a(1);
        // Only the first score of the objective in slot 1 is used; with no score the server is set
        // to unknown.
        final Optional<Score> firstScore = mc.field_71439_g.func_96123_co().func_96534_i(objective).stream().findFirst();

        if (firstScore.isPresent()) {
            final Score score = firstScore.get();
            // The entry named server_value is looked up on that score, and chat formatting codes
            // are stripped before the text is stored.
            final String serverValue = score.func_96650_f().func_96508_e("server_value").func_96668_e();
            teleportService.setCurrentServer(ChatFormatting.stripFormatting(serverValue));
        } else {
            DebugHelper.printDebug("Could not find server value in scoreboard");
            teleportService.setCurrentServer(Citybuild.UNKNOWN);
        }

        return teleportService;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onTick(final TickEvent.ClientTickEvent tickEvent) {
        // Reading the queued screen, opening it and then setting it to null means each queued
        // screen opens on one tick only.
        if (GrieferInfoPortal.getInstance().getCache().getScreenToOpen() != null) {
            Minecraft.func_71410_x().func_147108_a(GrieferInfoPortal.getInstance().getCache().getScreenToOpen());
            GrieferInfoPortal.getInstance().getCache().setScreenToOpen(null);
        }
    }
}
