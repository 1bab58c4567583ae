// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

/** The controls screen: lists the key bindings; "Fertig" goes back. */
public class GuiControls extends GuiScreen {
    private final GuiScreen parent;

    public GuiControls(GuiScreen parent, GameSettings settings) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m - 29, "Fertig"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        field_146289_q.func_78276_b("Steuerung", field_146294_l / 2 - 27, 8, 16777215);
        int y = 30;
        for (KeyBinding binding : ClientRegistry.registered) {
            field_146289_q.func_78276_b(binding.func_151464_g() + ": " + Keyboard.getKeyName(binding.func_151463_i()), 20, y, 16777215);
            y += 12;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
