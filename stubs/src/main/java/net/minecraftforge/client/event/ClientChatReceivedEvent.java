// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.client.event;

import net.minecraft.util.IChatComponent;

public class ClientChatReceivedEvent {
    public IChatComponent message;

    public ClientChatReceivedEvent(byte type, IChatComponent message) {
        this.message = message;
    }
}
