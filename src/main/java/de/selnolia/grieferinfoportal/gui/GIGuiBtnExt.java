/*
 * Extended button that draws its frame like the Forge button but wraps its label to the button's
 * width and renders up to two lines through the mod's line-drawing helper, centred on the first
 * line.
 */
package de.selnolia.grieferinfoportal.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GIGuiBtnExt extends GuiButtonExt {
    public GIGuiBtnExt(final int id, final int xPos, final int yPos, final String displayString) {
        super(id, xPos, yPos, displayString);
    }

    public GIGuiBtnExt(final int id, final int xPos, final int yPos, final int width, final int height, final String displayString) {
        super(id, xPos, yPos, width, height, displayString);
    }

    @Override
    public void func_146112_a(final Minecraft mc, final int mouseX, final int mouseY) {
        if (this.field_146125_m)
        {
            // Hover is true when the mouse lies inside the box, with the left and top edges
            // included and the right and bottom edges excluded; with field_146128_h at 10 and
            // field_146120_f at 100, mouseX 10 to 109 hovers.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int hoverState = this.func_146114_a(this.field_146123_n);

            // The texture row moves down by 20 for each step of the hover state returned on the
            // line above.
            net.minecraftforge.fml.client.config.GuiUtils.drawContinuousTexturedBox(this.field_146122_a, this.field_146128_h, this.field_146129_i, 0, 46 + hoverState * 20, this.field_146120_f, this.field_146121_g, 200, 20, 2, 3, 2, 2, field_73735_i);
            this.func_146119_b(mc, mouseX, mouseY);
            // Colour priority runs: an explicit packed colour, then the disabled value, then the
            // hover value, else this default.
            int color = 14737632;
            if(packedFGColour != 0)
            {
                color = packedFGColour;
            }
            else if (!this.field_146124_l)
            {
                color = 10526880;
            }
            else if (this.field_146123_n)
            {
                color = 16777120;
            }

            String buttonText = this.field_146126_j;
            // The label is wrapped at six pixels less than the button width, and get(0) below
            // assumes at least one line comes back.
            List<String> splittedString = mc.field_71466_p.func_78271_c(buttonText, this.field_146120_f - 6);
            int splittedFirstWidth = mc.field_71466_p.func_78256_a(splittedString.get(0));
            // The x position centres the first line: a 100 wide button with a 60 wide first line
            // starts the text 20 pixels in.
            GuiUtils.getINSTANCE().drawToLines((this.field_146121_g - mc.field_71466_p.field_78288_b * 2) / 3 - 3, this.field_146121_g, color,
                    this.field_146128_h + (this.field_146120_f - splittedFirstWidth) / 2,
                    this.field_146129_i + (field_146121_g - 8) / 2, splittedString, 2, true,
                    this.field_146120_f);
        }
    }

}
