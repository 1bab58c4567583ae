/*
 * Singleton that carries out teleports. handleTeleport sends the teleport command at once if
 * currentServer already equals the target citybuild; otherwise it sends "/switch" and keeps the
 * target in teleportQueue. handleTeleportAfterJoin compares currentServer with the queued target,
 * so setCurrentServer must record the new server before it is called. Both handlers refuse to act
 * while the server is UNKNOWN. At most one teleport is pending, and each call that sends a switch
 * replaces the pending one.
 */
package de.selnolia.grieferinfoportal.service;

import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.TeleportData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class TeleportService {

    /**
     * Created eagerly and reachable only through getTELEPORT_SERVICE, because the constructor is
     * private.
     */
    private final static TeleportService TELEPORT_SERVICE = new TeleportService();

    /**
     * Null when no teleport is pending.
     */
    private TeleportData teleportQueue;
    private Citybuild currentServer;

    {
        // Starting as UNKNOWN makes both handlers report an error until a server has been set.
        currentServer = Citybuild.UNKNOWN;
    }

    private TeleportService() {
    }

    /**
     * Converts the name with Citybuild.resolveCb; the result decides whether later teleports are
     * allowed.
     */
    public void setCurrentServer(String currentServer) {
        this.currentServer = Citybuild.resolveCb(currentServer);
    }

    public void setCurrentServer(Citybuild currentServer) {
        this.currentServer = currentServer;
    }

    public void handleTeleport(TeleportData targetData) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        player.func_71053_j();
        DebugHelper.printDebug("triggered teleport from " + currentServer.getFullName() + " to " + targetData.getTargetCb() + " " + targetData.getTargetName());

        // Returns before anything is queued or sent, so a teleport requested here is lost rather
        // than deferred.
        if (currentServer == null || currentServer.equals(Citybuild.UNKNOWN)) {
            player.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.RED +
                    "Fehler beim Erkennen des aktuellen Citybuilds. Kann nicht teleportieren - Bist du im Hub oder Portalraum?"));
            return;
        }

        // The command is the target type's prefix followed by the target name; for example, prefix
        // "P" and name "N" give "PN". It is echoed in gray, passed to func_146239_a, sent, and any
        // older queued teleport is cleared.
        if (currentServer.equals(targetData.getTargetCb())) {
            final String teleportTarget = targetData.getTargetType().getCommandPrefix() + targetData.getTargetName();
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.GRAY + teleportTarget));
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(teleportTarget);
            player.func_71165_d(teleportTarget);
            teleportQueue = null;
        } else {
            // Setting the flag lets handleTeleportAfterJoin drop this entry if a different server
            // is joined.
            targetData.setTriggeredSwitchCommand(true);
            teleportQueue = targetData;
            player.func_71165_d("/switch " + targetData.getTargetCb().getGgSwitchName());
            // the queued teleport is finished by handleTeleportAfterJoin once the target server is joined
        }
    }

    public void handleTeleportAfterJoin() {
        // Does nothing when no teleport is pending.
        if (teleportQueue == null) return;

        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;

        String targetName = teleportQueue.getTargetName();
        String teleportTarget = teleportQueue.getTargetType().getCommandPrefix() + targetName;

        // Unlike handleTeleport, this keeps the queue, so a later call made after the server is
        // recognized can still finish the teleport.
        if (currentServer.equals(Citybuild.UNKNOWN)) {
            player.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.RED + "Fehler beim Erkennen des aktuellen Servers. Kann nicht zu " + teleportTarget + " teleportieren"));
            return;
        }

        // On the target citybuild, the command is sent and the queue is cleared. If the server
        // differs and the flag is false, the entry stays queued for the next join.
        if (currentServer.equals(teleportQueue.getTargetCb())) {
            player.func_145747_a(new ChatComponentText(ConstantHolder.GI_OUTPUT_PREFIX + EnumChatFormatting.WHITE + " Versuche zu " + teleportQueue.getTargetCb().getGgCBName() + " " + teleportQueue.getTargetName() + " zu teleportieren"));
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(teleportTarget);
            player.func_145747_a(new ChatComponentText(teleportTarget));
            player.func_71165_d(teleportTarget);
            teleportQueue = null;
        } else if (teleportQueue.isTriggeredSwitchCommand()) {
            // switch was sent but a different server was joined; drop the queued teleport
            teleportQueue = null;
        }
    }

    public static TeleportService getTELEPORT_SERVICE() {
        return TELEPORT_SERVICE;
    }

    /**
     * Returns the pending target, or null when nothing is pending.
     */
    public TeleportData getTeleportQueue() {
        return teleportQueue;
    }

    public Citybuild getCurrentServer() {
        return currentServer;
    }
}
