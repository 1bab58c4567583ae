// Stand-in of Minecraft 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    public DynamicTexture(BufferedImage image) {
    }
}
