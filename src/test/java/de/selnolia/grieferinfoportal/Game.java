package de.selnolia.grieferinfoportal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import standin.ApiStandIn;
import standin.Launcher;

/**
 * Plays the game for a test as stubs/start does: a fresh config folder (with the given files), the
 * web API stand-in on a free port, then the launcher, which loads the mod. Each test class runs in
 * a JVM of its own.
 */
public final class Game {
    public static final Minecraft MC = Minecraft.func_71410_x();
    public static final Path CONFIG = Paths.get("config/grieferinfoportal");

    private Game() {
    }

    /** configFiles: pairs of file name and content, written before the mod starts. */
    public static void start(String citybuild, String... configFiles) throws Exception {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> files = Files.walk(CONFIG)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Files.createDirectories(CONFIG);
        for (int i = 0; i < configFiles.length; i += 2) {
            Files.write(CONFIG.resolve(configFiles[i]), configFiles[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        String url = new ApiStandIn("stubs/api-data.json", 0).start();
        System.setProperty("grieferinfoportal.apiUrl", url);
        System.setProperty("grieferinfoportal.skinHost", url);
        Launcher.start(citybuild);
    }

    public static void act(String... actions) throws Exception {
        for (String action : actions) {
            Launcher.act(action);
        }
    }

    public static GuiScreen screen() {
        return MC.field_71462_r;
    }

    /** What the open screen draws, as the launcher's "show" prints it. */
    public static String shown() {
        return Launcher.show();
    }

    public static List<String> chat() {
        return MC.field_71439_g.shownChat;
    }

    public static List<String> sent() {
        return MC.field_71439_g.sentToServer;
    }

    public static String config(String file) throws IOException {
        return new String(Files.readAllBytes(CONFIG.resolve(file)), StandardCharsets.UTF_8);
    }
}
