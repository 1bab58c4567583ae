/*
 * Acts as the Forge entry point of a client-only mod. During init it runs the sided proxy's client
 * setup, registers three client commands and builds one asynchronous HTTP client for the web API.
 * During postInit it creates the shared cache and the API service, then stores the result of a
 * version check in that cache. The order matters: the service's constructor reads the HTTP client
 * from the static instance, so it only works after init has run. Other code reaches the client and
 * the cache through getInstance().
 */
package de.selnolia.grieferinfoportal;

import de.selnolia.grieferinfoportal.api.FeignErrorDecoder;
import de.selnolia.grieferinfoportal.api.GrieferInfoClient;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.command.EastereggToggleCommand;
import de.selnolia.grieferinfoportal.command.GiDebugCommand;
import de.selnolia.grieferinfoportal.command.GiProfileCommand;
import de.selnolia.grieferinfoportal.model.ModMeta;
import de.selnolia.grieferinfoportal.model.internal.ModCache;
import de.selnolia.grieferinfoportal.model.internal.UpdateData;
import de.selnolia.grieferinfoportal.proxy.ServerProxy;

import feign.AsyncFeign;
import feign.Logger;
import feign.gson.GsonDecoder;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.versioning.ComparableVersion;

/**
 * The version range "[1.8.9]" accepts exactly Minecraft 1.8.9, and useMetadata lets Forge take the
 * remaining mod details from the mod's metadata file.
 */
@Mod(
        modid = GrieferInfoPortal.MOD_ID,
        name = GrieferInfoPortal.MOD_NAME,
        version = GrieferInfoPortal.VERSION,
        clientSideOnly = true,
        useMetadata = true,
        acceptedMinecraftVersions = "[1.8.9]")

public class GrieferInfoPortal {

    public static final String MOD_ID = "grieferinfoportal";
    public static final String MOD_NAME = "GrieferInfoPortal";
    /**
     * The update check compares this constant against the remote latest version, so it must be
     * raised with each release or players are told about an update they already have.
     */
    public static final String VERSION = "1.1.1";

    /**
     * Forge injects the proxy class named for the running side; because the field is typed as
     * ServerProxy, ClientProxy must be assignable to it.
     */
    @SidedProxy(
            clientSide = "de.selnolia.grieferinfoportal.proxy.ClientProxy",
            serverSide = "de.selnolia.grieferinfoportal.proxy.ServerProxy")
    public static ServerProxy proxy;

    @Mod.Instance(MOD_ID)
    private static GrieferInfoPortal instance;

    private GrieferInfoClient giClient;
    private ModCache cache;
    private GrieferInfoService service;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        GrieferInfoPortal.proxy.registerClientStuff();
        ClientCommandHandler.instance.func_71560_a(new GiDebugCommand());
        ClientCommandHandler.instance.func_71560_a(new GiProfileCommand());
        ClientCommandHandler.instance.func_71560_a(new EastereggToggleCommand());
        // The base URL comes from the grieferinfoportal.apiUrl JVM system property when it is set,
        // otherwise from the built-in default. Response bodies are parsed as JSON by Gson, and
        // failed HTTP responses go through FeignErrorDecoder, which logs them.
        giClient = AsyncFeign.builder()
                .logger(new Logger.NoOpLogger())
                .errorDecoder(new FeignErrorDecoder())
                .decoder(new GsonDecoder())
                .target(GrieferInfoClient.class, System.getProperty("grieferinfoportal.apiUrl", "https://griefer.info"));
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        this.cache = new ModCache();
        this.service = new GrieferInfoService();
        this.handleLatestVersionCheck();
    }

    private void handleLatestVersionCheck() {
        final ModMeta modMeta = this.service.getModMeta();

        // When the metadata request fails the service returns null, and then no update data is
        // stored at all.
        if (modMeta == null) {
            return;
        }

        this.getCache().getDynamicCache().setModMeta(modMeta);

        final ComparableVersion latestVersion = new ComparableVersion(modMeta.getLatestVersion());
        final ComparableVersion currentVersion = new ComparableVersion(GrieferInfoPortal.VERSION);
        // Example: latest 1.1.1 against current 1.1.1 compares to 0, so isLatest is true and
        // newVersion stays null. Latest 1.2.0 compares above it, so isLatest is false and
        // newVersion becomes 1.2.0. Segments are compared as numbers, so 1.10.0 counts as newer
        // than 1.9.0.
        final boolean isLatest = latestVersion.compareTo(currentVersion) <= 0;

        this.getCache().getDynamicCache()
                .setUpdateData(UpdateData.builder()
                        .isLatest(isLatest)
                        .newVersion(isLatest ? null : modMeta.getLatestVersion())
                        .build());
    }

    public String stripChatFormatting(String str) {
        // Removes each section-sign code whose letter is a digit, a-f, k-o or r, so "§aHi §lyou"
        // becomes "Hi you".
        return str.replaceAll("§[0-9a-fk-or]", "");
    }

    public static GrieferInfoPortal getInstance() {
        return instance;
    }

    public GrieferInfoClient getGiClient() {
        return giClient;
    }

    public ModCache getCache() {
        return cache;
    }
}
