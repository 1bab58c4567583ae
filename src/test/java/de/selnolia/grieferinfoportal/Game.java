package de.selnolia.grieferinfoportal;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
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
    public static ApiStandIn api;

    private Game() {
    }

    /** configFiles: pairs of file name and content, written before the mod starts. */
    public static void start(String citybuild, String... configFiles) throws Exception {
        startWithData("stubs/api-data.json", citybuild, configFiles);
    }

    /** The API answers from a copy of its data file with one text replaced. */
    public static String data(String text, String replacement) throws IOException {
        Path copy = Paths.get("target/api-data-" + Math.abs(replacement.hashCode()) + ".json");
        String data = new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), StandardCharsets.UTF_8);
        if (!data.contains(text)) {
            throw new IllegalArgumentException(text);
        }
        Files.write(copy, data.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        return copy.toString();
    }

    public static void startWithData(String dataFile, String citybuild, String... configFiles) throws Exception {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> files = Files.walk(CONFIG)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Files.createDirectories(CONFIG);
        for (int i = 0; i < configFiles.length; i += 2) {
            Files.write(CONFIG.resolve(configFiles[i]), configFiles[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        api = new ApiStandIn(dataFile, 0);
        String url = api.start();
        System.setProperty("grieferinfoportal.apiUrl", url);
        System.setProperty("grieferinfoportal.skinHost", url);
        Launcher.start(citybuild);
    }

    public static void act(String... actions) throws Exception {
        for (String action : actions) {
            Launcher.act(action);
        }
    }

    /** Closes the open screen, if any, and opens one from the main menu. */
    public static void open(String menuButton) throws Exception {
        if (screen() != null) {
            act("key ESCAPE");
        }
        act("key G", "button " + menuButton);
    }

    /** Clicks the n-th string (from 0) the open screen draws as text, as a person clicks what they see. */
    public static void click(String text, int n) throws Exception {
        act("click " + where(text, n));
    }

    public static void click(String text) throws Exception {
        click(text, 0);
    }

    public static void dclick(String text) throws Exception {
        act("dclick " + where(text, 0));
    }

    private static String where(String text, int n) {
        Launcher.show();
        List<FontRenderer.Drawn> hits = MC.field_71466_p.drawn.stream()
                .filter(drawn -> drawn.text.replaceAll("\u00a7.", "").trim().equals(text))
                .collect(Collectors.toList());
        if (hits.size() <= n) {
            throw new AssertionError("\"" + text + "\" is not drawn " + (n + 1) + " times:\n" + Launcher.show());
        }
        return (hits.get(n).x + 1) + " " + (hits.get(n).y + 1);
    }

    public static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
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
