// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;

/**
 * A list of rows of slotHeight from top to bottom. Drawing it draws each visible row; the mouse
 * wheel over it scrolls it; a press of the left button over a row clicks it (a selected row is
 * marked with ">"), a second press on the same row within 250 ms being a
 * double click.
 */
public abstract class GuiScrollingList {
    protected final Minecraft client;
    protected final int listWidth;
    protected final int top;
    protected final int bottom;
    protected final int left;
    protected final int slotHeight;
    protected int mouseX;
    protected int mouseY;
    private float scrollDistance;
    private int selectedIndex = -1;
    private long lastClickTime;
    private int handledPress;

    public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight,
                            int screenWidth, int screenHeight) {
        this.client = client;
        this.listWidth = width;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.slotHeight = entryHeight;
    }

    protected abstract int getSize();

    protected abstract void elementClicked(int index, boolean doubleClick);

    protected abstract boolean isSelected(int index);

    protected abstract void drawBackground();

    protected abstract void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, Tessellator tess);

    protected int getContentHeight() {
        return getSize() * slotHeight;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        drawBackground();
        boolean hovered = mouseX >= left && mouseX <= left + listWidth && mouseY >= top && mouseY <= bottom;
        int wheel = hovered ? Mouse.getDWheel() : 0;
        if (wheel != 0) {
            float most = Math.max(0, getContentHeight() - (bottom - top));
            scrollDistance = Math.min(most, Math.max(0, scrollDistance - wheel / 120f * slotHeight / 2));
        }
        if (Mouse.isButtonDown(0) && handledPress != Mouse.presses()) {
            handledPress = Mouse.presses();
            int index = (mouseY - top + (int) scrollDistance) / slotHeight;
            if (hovered && index < getSize()) {
                long now = System.currentTimeMillis();
                elementClicked(index, index == selectedIndex && now - lastClickTime < 250);
                selectedIndex = index;
                lastClickTime = now;
            }
        }
        for (int i = 0; i < getSize(); i++) {
            int slotTop = top + i * slotHeight - (int) scrollDistance;
            if (slotTop + slotHeight > top && slotTop < bottom) {
                if (isSelected(i)) {
                    client.field_71466_p.func_78276_b(">", left - 6, slotTop + 1, 0xFFFFFF);
                }
                drawSlot(i, left + listWidth, slotTop, slotHeight, Tessellator.func_178181_a());
            }
        }
    }
}
