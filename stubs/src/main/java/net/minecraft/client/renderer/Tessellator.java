// Stand-in of Minecraft 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }
}
