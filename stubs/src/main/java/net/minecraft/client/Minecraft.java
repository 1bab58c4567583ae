// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The scaled size of the game window that screens are laid out in. */
    public int scaledWidth = 640;
    public int scaledHeight = 360;

    public EntityPlayerSP field_71439_g = new EntityPlayerSP(this);
    public final GuiIngame field_71456_v = new GuiIngame();
    public final EntityRenderer field_71460_t = new EntityRenderer();
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    private final NetHandlerPlayClient netHandler = new NetHandlerPlayClient();
    private final TextureManager textureManager = new TextureManager();
    private final List<Runnable> scheduledTasks = new ArrayList<>();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(GuiScreen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, scaledWidth, scaledHeight);
        }
    }

    public NetHandlerPlayClient func_147114_u() {
        return netHandler;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_152344_a(Runnable task) {
        synchronized (scheduledTasks) {
            scheduledTasks.add(task);
        }
    }

    /** Host side: runs the tasks scheduled for the game thread, as each game tick does. */
    public void runScheduledTasks() {
        final List<Runnable> tasks;
        synchronized (scheduledTasks) {
            tasks = new ArrayList<>(scheduledTasks);
            scheduledTasks.clear();
        }
        tasks.forEach(Runnable::run);
    }
}
