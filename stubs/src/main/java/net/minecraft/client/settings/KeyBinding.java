// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.settings;

/** A key binding; the host sets whether its key is down. */
public class KeyBinding {
    private final String description;
    private int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public String func_151464_g() {
        return description;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
