// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.IChatComponent;

/** The player: prints the chat lines it is shown and the lines it sends to the server. */
public class EntityPlayerSP implements ICommandSender {
    private static final PrintStream log = System.out;

    private final Minecraft mc;
    private final Scoreboard scoreboard = new Scoreboard();
    private final String name = "Steve";
    private final UUID uuid = UUID.nameUUIDFromBytes(name.getBytes());
    public final List<String> shownChat = new ArrayList<>();
    public final List<String> sentToServer = new ArrayList<>();

    public EntityPlayerSP(Minecraft mc) {
        this.mc = mc;
    }

    public void func_145747_a(IChatComponent message) {
        shownChat.add(message.func_150260_c());
        log.println("[chat] " + message.func_150260_c().replaceAll("\u00a7.", ""));
    }

    public void func_71053_j() {
        mc.func_147108_a(null);
    }

    public void func_71165_d(String message) {
        sentToServer.add(message);
        log.println("[to server] " + message);
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public Scoreboard func_96123_co() {
        return scoreboard;
    }

    public String getDisplayNameString() {
        return name;
    }
}
