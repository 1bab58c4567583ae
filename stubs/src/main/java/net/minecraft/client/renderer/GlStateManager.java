// Stand-in of Minecraft 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }
}
