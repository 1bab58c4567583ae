// Launcher (stubs/): plays the game's part for the mod. It sets up the stand-in game as a player on
// a citybuild, loads the mod as Forge does, then reads one user action a line from standard input
// (see README) and fires a client tick after each.
package standin;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Launcher {
    private static final Minecraft MC = Minecraft.func_71410_x();
    private static long lastClick;

    public static void main(String[] args) throws Exception {
        start(System.getProperty("grieferinfoportal.cb", "cb5"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                try {
                    act(line);
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            }
        }
        System.exit(0);
    }

    /** The player Steve on a GrieferGames citybuild with a few others in the tab list; then the mod loads. */
    public static void start(String citybuild) throws Exception {
        MC.func_147114_u().func_147298_b().remoteAddress = InetSocketAddress.createUnresolved("mc.griefergames.net", 25565);
        // Each tab line reads "rank | name"; RealNick plays nicked as ~Nick.
        String[][] players = {{"Steve", "Supreme | Steve"}, {"Bob", "Spieler | Bob"}, {"RealNick", "Spieler | ~Nick"},
                {"Alice", "Premium | Alice"}, {"Carla", "Spieler | Carla"}, {"DiaBot", "Spieler | DiaBot"}};
        for (String[] player : players) {
            UUID id = player[0].equals("RealNick") ? UUID.fromString("4e69636b-4e69-636b-4e69-636b4e69636b")
                    : UUID.nameUUIDFromBytes(player[0].getBytes(StandardCharsets.UTF_8));
            MC.func_147114_u().playerInfos.add(new NetworkPlayerInfo(new GameProfile(id, player[0]), new ChatComponentText(player[1])));
        }
        MC.field_71439_g.func_96123_co().addSidebarScore();
        switchTo(citybuild);
        Loader.load(Class.forName("de.selnolia.grieferinfoportal.GrieferInfoPortal"));
    }

    /** The scoreboard names the server in the prefix of the team "server_value". */
    public static void switchTo(String citybuild) {
        MC.field_71439_g.func_96123_co().func_96527_f("server_value").func_96666_b("\u00a76" + citybuild);
    }

    public static void act(String line) throws Exception {
        String[] words = line.split(" ");
        // What follows the action's name, as typed (a trailing space asks for the next word's completions).
        String rest = line.length() > words[0].length() ? line.substring(words[0].length() + 1) : "";
        GuiScreen screen = MC.field_71462_r;
        switch (words[0]) {
            case "key":
                for (int i = 1; i < words.length - 1; i++) {
                    Keyboard.setKeyDown(Keyboard.getKeyIndex(words[i]), true);
                }
                press(Keyboard.getKeyIndex(words[words.length - 1]));
                for (int i = 1; i < words.length; i++) {
                    Keyboard.setKeyDown(Keyboard.getKeyIndex(words[i]), false);
                }
                break;
            case "type":
                for (char c : rest.toCharArray()) {
                    call(screen, "func_73869_a", c, 0);
                }
                break;
            case "click":
            case "dclick":
                // A person's single clicks lie more than the 250 ms of a double click apart.
                Thread.sleep(Math.max(0, lastClick + 260 - System.currentTimeMillis()));
                click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                if (words[0].equals("dclick") && MC.field_71462_r != null) {
                    click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                }
                lastClick = System.currentTimeMillis();
                break;
            case "scroll":
                Mouse.scrollDown(Integer.parseInt(words[3]));
                frame(MC.field_71462_r, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                break;
            case "button":
                GuiButton button = screen.buttons().stream().filter(b -> strip(b.field_146126_j).equals(rest)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no button " + rest));
                click(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2);
                lastClick = System.currentTimeMillis();
                break;
            case "chat":
                MC.func_147108_a(new GuiChat(rest));
                call(MC.field_71462_r, "func_73869_a", '\r', Keyboard.KEY_RETURN);
                break;
            case "tab":
                System.out.println(ClientCommandHandler.instance.func_180524_a(MC.field_71439_g, rest, new BlockPos(0, 64, 0)));
                break;
            case "server":
                System.out.println("[chat] " + rest);
                MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent((byte) 0, new ChatComponentText(rest)));
                break;
            case "cb":
                switchTo(rest);
                break;
            case "join":
                // A player who just joined: the server has not yet sent their tab-list text.
                MC.func_147114_u().playerInfos.add(new NetworkPlayerInfo(new GameProfile(UUID.nameUUIDFromBytes(rest.getBytes(StandardCharsets.UTF_8)), rest), null));
                break;
            case "resize":
                MC.scaledWidth = Integer.parseInt(words[1]);
                MC.scaledHeight = Integer.parseInt(words[2]);
                if (screen != null) {
                    screen.func_146280_a(MC, MC.scaledWidth, MC.scaledHeight);
                }
                break;
            case "bind":
                KeyBinding binding = ClientRegistry.registered.stream().filter(b -> b.func_151464_g().startsWith(words[2])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key binding " + words[2]));
                binding.func_151462_b(Keyboard.getKeyIndex(words[1]));
                break;
            case "show":
                System.out.print(show());
                break;
            default:
                throw new IllegalArgumentException("unknown action " + words[0]);
        }
        tick();
    }

    /** With a screen open the key goes to it; otherwise it presses the key bindings on that key. */
    private static void press(int key) throws Exception {
        Keyboard.setKeyDown(key, true);
        if (MC.field_71462_r != null) {
            char c = key == Keyboard.KEY_RETURN ? '\r' : key == Keyboard.KEY_TAB ? '\t' : key == Keyboard.KEY_BACK ? '\b' : 0;
            call(MC.field_71462_r, "func_73869_a", c, key);
            return;
        }
        ClientRegistry.registered.forEach(binding -> binding.setPressed(binding.func_151463_i() == key));
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        ClientRegistry.registered.forEach(binding -> binding.setPressed(false));
    }

    /** A frame with the mouse there, then the press: the screen's buttons and fields, then its lists. */
    private static void click(int x, int y) throws Exception {
        GuiScreen screen = MC.field_71462_r;
        frame(screen, x, y);
        Mouse.setLeftDown(true);
        try {
            call(screen, "func_73864_a", x, y, 0);
            if (MC.field_71462_r == screen) {
                frame(screen, x, y);
            }
        } finally {
            Mouse.setLeftDown(false);
        }
    }

    /** A game tick, then a frame of the open screen, as the game draws one many times a second. */
    private static void tick() {
        MC.runScheduledTasks();
        if (MC.field_71462_r != null) {
            MC.field_71462_r.func_73876_c();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        if (MC.field_71462_r != null) {
            frame(MC.field_71462_r, 0, 0);
        }
    }

    /** Draws a frame of the screen with the mouse there; the font then holds what it drew. */
    private static void frame(GuiScreen screen, int mouseX, int mouseY) {
        MC.field_71466_p.drawn.clear();
        screen.func_73863_a(mouseX, mouseY, 0);
    }

    /** Draws the open screen once: each string drawn with its x and y, then each button. */
    public static String show() {
        GuiScreen screen = MC.field_71462_r;
        if (screen == null) {
            return "(no screen open)\n";
        }
        StringBuilder shown = new StringBuilder("screen " + screen.getClass().getSimpleName() + "\n");
        frame(screen, 0, 0);
        for (FontRenderer.Drawn drawn : MC.field_71466_p.drawn) {
            shown.append("  ").append(drawn.x).append(',').append(drawn.y).append("  ").append(strip(drawn.text)).append('\n');
        }
        for (GuiButton button : screen.buttons()) {
            shown.append("  button [").append(strip(button.field_146126_j)).append("] at ").append(button.field_146128_h).append(',')
                    .append(button.field_146129_i).append(" size ").append(button.field_146120_f).append('x').append(button.field_146121_g)
                    .append(button.field_146124_l ? "" : " disabled").append(button.field_146125_m ? "" : " hidden").append('\n');
        }
        return shown.toString();
    }

    private static String strip(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    /** Calls one of a screen's protected input methods, as the game does. */
    private static void call(GuiScreen screen, String name, Object... args) throws Exception {
        Method method = name.equals("func_73869_a") ? GuiScreen.class.getDeclaredMethod(name, char.class, int.class)
                : GuiScreen.class.getDeclaredMethod(name, int.class, int.class, int.class);
        method.setAccessible(true);
        try {
            method.invoke(screen, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
    }
}
