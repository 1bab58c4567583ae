// Stand-in of Forge 1.8.9 (stubs/): the renderer is not rebuilt, so drawing does nothing.
package net.minecraftforge.fml.client.config;

import net.minecraft.util.ResourceLocation;

public class GuiUtils {
    public static void drawContinuousTexturedBox(ResourceLocation res, int x, int y, int u, int v, int width, int height,
                                                 int textureWidth, int textureHeight, int topBorder, int bottomBorder,
                                                 int leftBorder, int rightBorder, float zLevel) {
    }

    public static void drawTexturedModalRect(int x, int y, int u, int v, int width, int height, float zLevel) {
    }
}
