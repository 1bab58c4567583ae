// Stand-in of Minecraft 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public void func_147705_c() {
    }

    public void func_181022_b() {
    }
}
