// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

/** The chat; the stand-in's chat box has no history, so nothing reads the lines the player sent. */
public class GuiNewChat {
    public void func_146239_a(String message) {
    }
}
