// Stand-in of Minecraft 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {
    }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        return new ResourceLocation("dynamic/" + name);
    }
}
