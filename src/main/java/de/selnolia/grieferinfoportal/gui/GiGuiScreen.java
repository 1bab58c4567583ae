/*
 * Base for the mod's screens. Each instance refreshes the current server from the scoreboard when
 * built, lets nested widgets such as dropdowns add buttons to its own list, offers an empty hook
 * for dropdown selections and returns to previousGui on Shift with Escape.
 */
package de.selnolia.grieferinfoportal.gui;

import de.selnolia.grieferinfoportal.event.ClientEvents;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.lwjgl.input.Keyboard;

public abstract class GiGuiScreen extends GuiScreen {
    /**
     * Each instance builds its own main menu here; subclasses may overwrite it with the screen
     * they came from.
     */
    protected GuiScreen previousGui = new GiMainMenuScreen();
    
    public boolean func_73868_f() {
        return false;
    }
    
    public void addSubGuiButton(final GuiButtonExt btn) {
        this.field_146292_n.add(btn);
    }
    
    /**
     * Empty here, so dropdowns on screens that do not override it change only their own text.
     */
    protected <E, T extends GiGuiScreen> void handleDropDownSelection(final GiGuiDropdown dropdown, final E selectedElement) {
    }
    
    @Override
    protected void func_73869_a(final char typedChar, final int keyCode) throws IOException {
        // The base key handling runs first; the shift check then reads live key state rather than
        // the given keyCode.
        super.func_73869_a(typedChar, keyCode);
        // Shift + Escape goes back to previousGui, which defaults to a new main menu screen.
        if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
            this.field_146297_k.func_147108_a(this.previousGui);
        }
    }
    
    public GiGuiScreen() {
        // Runs for every subclass, including dropdowns, so each screen built re-reads the
        // scoreboard.
        ClientEvents.updateCurrentServerByScoreboard();
    }
    
    public GuiScreen getPreviousGui() {
        return this.previousGui;
    }
}
