// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** The chat; it keeps the lines the player sent, for the Up key in the chat box. */
public class GuiNewChat {
    private final List<String> sentMessages = new ArrayList<>();

    public void func_146239_a(String message) {
        sentMessages.add(message);
    }

    public List<String> func_146238_c() {
        return sentMessages;
    }
}
