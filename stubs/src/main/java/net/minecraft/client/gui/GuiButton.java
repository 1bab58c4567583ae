// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiButton extends Gui {
    protected static final ResourceLocation field_146122_a = new ResourceLocation("textures/gui/widgets.png");

    public int field_146120_f;
    public int field_146121_g;
    public int field_146128_h;
    public int field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    protected boolean field_146123_n;
    public int packedFGColour;

    public GuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    protected int func_146114_a(boolean mouseOver) {
        return !field_146124_l ? 0 : mouseOver ? 2 : 1;
    }

    /** Draws the label centred on the button. */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!field_146125_m) {
            return;
        }
        field_146123_n = isUnder(mouseX, mouseY);
        func_146119_b(mc, mouseX, mouseY);
        FontRenderer font = mc.field_71466_p;
        // Always colour 14737632 with no button texture in this stub, unlike Minecraft, which
        // draws the texture and uses packedFGColour when it is set, or another colour when the
        // button is disabled or hovered.
        font.func_175063_a(field_146126_j, field_146128_h + (field_146120_f - font.func_78256_a(field_146126_j)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, 14737632);
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && isUnder(mouseX, mouseY);
    }

    private boolean isUnder(int mouseX, int mouseY) {
        return mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
