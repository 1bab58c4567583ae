/*
 * Declares the client's eight key bindings, all in one "griefer.info" controls category.
 * registerClientStuff registers them with Forge's ClientRegistry and puts KeybindingEvents and
 * ClientEvents handlers on the event bus. Only the portal binding gets a default key (G); the
 * other seven start as KEY_NONE, so they do nothing until the player assigns a key. ServerProxy
 * supplies the empty default that this class overrides.
 */
package de.selnolia.grieferinfoportal.proxy;

import com.google.common.collect.Lists;

import de.selnolia.grieferinfoportal.event.ClientEvents;
import de.selnolia.grieferinfoportal.event.KeybindingEvents;

import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends ServerProxy {
    /**
     * The category label begins with the green and bold formatting codes, followed by the plain
     * text "griefer.info"; every binding below passes this same string, which puts them all in one
     * category.
     */
    private final static String GRIEFER_INFO_CATEGORY = EnumChatFormatting.GREEN.toString() + EnumChatFormatting.BOLD + "griefer.info";
    public final static KeyBinding OPEN_PORTAL = new KeyBinding("Portal \u00f6ffnen", Keyboard.KEY_G, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_FARMS = new KeyBinding("Farmenliste \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_BOTSHOPS = new KeyBinding("Botshopliste \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_SHOPS = new KeyBinding("Shopliste \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_COMMANDS = new KeyBinding("Befehlsliste \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_FREESTUFF = new KeyBinding("Freestuff \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_PROFILES = new KeyBinding("Profilsuche \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);
    public final static KeyBinding OPEN_QUICK_PORT = new KeyBinding("Schnellportation \u00f6ffnen", Keyboard.KEY_NONE, GRIEFER_INFO_CATEGORY);

    /**
     * Holds the same eight bindings as the constants above; the list is public and not final, so
     * its contents and the reference itself can be changed at runtime.
     */
    public static List<KeyBinding> ALL_BINDINGS = Lists.newArrayList(
            OPEN_PORTAL,
            OPEN_FARMS,
            OPEN_BOTSHOPS,
            OPEN_SHOPS,
            OPEN_COMMANDS,
            OPEN_FREESTUFF,
            OPEN_PROFILES,
            OPEN_QUICK_PORT
    );

    /**
     * Registers each binding by name rather than by looping over ALL_BINDINGS, so a new binding
     * must be added both to the list and to these calls.
     */
    @Override
    public void registerClientStuff() {
        ClientRegistry.registerKeyBinding(OPEN_PORTAL);
        ClientRegistry.registerKeyBinding(OPEN_FARMS);
        ClientRegistry.registerKeyBinding(OPEN_BOTSHOPS);
        ClientRegistry.registerKeyBinding(OPEN_SHOPS);
        ClientRegistry.registerKeyBinding(OPEN_COMMANDS);
        ClientRegistry.registerKeyBinding(OPEN_FREESTUFF);
        ClientRegistry.registerKeyBinding(OPEN_PROFILES);
        ClientRegistry.registerKeyBinding(OPEN_QUICK_PORT);

        // A new handler object is created on each call of this method.
        MinecraftForge.EVENT_BUS.register(new KeybindingEvents());
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
    }
}
