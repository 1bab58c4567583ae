/*
 * Client command that flips the easter-egg flag kept in the mod's shared cache and tells the local
 * player the new state as a chat line. The flag lives in the cache, so each run inverts whatever
 * value the last run or other code left there.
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

public class EastereggToggleCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "gieastertoggle";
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
            // The flag is read back after the write, so the message shows what the cache now
            // holds; a stored false becomes true and the enabled text is sent.
            modCache.setEastereggsActivated(!modCache.isEastereggsActivated());

            if (modCache.isEastereggsActivated()) {
                player.func_145747_a(new ChatComponentText("Eastereggs für GrieferinfoPortal sind aktiviert"));
            } else {
                player.func_145747_a(new ChatComponentText("Eastereggs für GrieferinfoPortal sind deaktiviert"));
            }
        } catch (final Exception e) {
            // An exception from the toggle or the chat line goes to the debug printer and does not
            // leave the command.
            DebugHelper.printDebug(e.getMessage());
        }
    }
}
