// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
    }
}
