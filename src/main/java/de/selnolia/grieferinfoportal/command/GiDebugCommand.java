/*
 * Client command that inverts the debug flag in the mod's shared cache and reports the new value
 * to the local player in chat. It follows the same read, write and read-back steps as the
 * easter-egg toggle, on a different flag.
 */
package de.selnolia.grieferinfoportal.command;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.internal.ModCache;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class GiDebugCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "keks";
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender iCommandSender, String[] args) {
        final ModCache modCache = GrieferInfoPortal.getInstance().getCache();
        final EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;

        try {
            // With the flag at true this writes false, and the next line then reads false and
            // sends the disabled text.
            modCache.setDebug(!modCache.isDebug());

            if (modCache.isDebug()) {
                player.func_145747_a(new ChatComponentText("Debugmodus für GrieferinfoPortal ist aktiviert"));
            } else {
                player.func_145747_a(new ChatComponentText("Debugmodus für GrieferinfoPortal ist deaktiviert"));
            }
        } catch (final Exception e) {
            // Failures are handed to the debug printer, so a missing player or cache does not stop
            // command handling.
            DebugHelper.printDebug(e.getMessage());
        }
    }

}
