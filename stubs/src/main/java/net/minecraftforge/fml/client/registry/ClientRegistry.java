// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static final List<KeyBinding> registered = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding binding) {
        registered.add(binding);
    }
}
