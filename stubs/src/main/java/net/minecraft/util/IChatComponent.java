// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
