// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraftforge.client.ClientCommandHandler;

/** The chat box: Return sends its line (a client command runs locally), Esc closes it. */
public class GuiChat extends GuiScreen {
    private final String defaultText;
    private GuiTextField inputField;

    public GuiChat(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public void func_73866_w_() {
        inputField = new GuiTextField(0, field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        inputField.func_146203_f(100);
        inputField.func_146195_b(true);
        inputField.func_146180_a(defaultText);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 28) {
            String line = inputField.func_146179_b().trim();
            if (!line.isEmpty()) {
                field_146297_k.field_71456_v.func_146158_b().func_146239_a(line);
                if (ClientCommandHandler.instance.func_71556_a(field_146297_k.field_71439_g, line) == 0) {
                    field_146297_k.field_71439_g.func_71165_d(line);
                }
            }
            field_146297_k.func_147108_a(null);
        } else {
            super.func_73869_a(typedChar, keyCode);
            inputField.func_146201_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        inputField.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
