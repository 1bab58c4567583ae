// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/** A box of 11 pixels and its label; a click toggles it. It draws as "[x] label" or "[ ] label". */
public class GuiCheckBox extends GuiButton {
    private boolean isChecked;

    public GuiCheckBox(int id, int x, int y, String text, boolean isChecked) {
        super(id, x, y, text);
        this.isChecked = isChecked;
        this.field_146120_f = 11 + 2 + Minecraft.func_71410_x().field_71466_p.func_78256_a(text);
        this.field_146121_g = 11;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (field_146125_m) {
            mc.field_71466_p.func_78276_b((isChecked ? "[x] " : "[ ] ") + field_146126_j, field_146128_h, field_146129_i + 2, 14737632);
        }
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            isChecked = !isChecked;
            return true;
        }
        return false;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
