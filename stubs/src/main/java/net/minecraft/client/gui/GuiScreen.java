// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    public GuiScreen() {
    }

    /** Hands the screen the game, its font and size, clears its buttons and lays it out. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            button.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) {
            return;
        }
        for (GuiButton button : field_146292_n) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    public void func_73876_c() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {
    }

    /** Host side: the buttons of the screen, for the launcher to list and click. */
    public List<GuiButton> buttons() {
        return field_146292_n;
    }
}
