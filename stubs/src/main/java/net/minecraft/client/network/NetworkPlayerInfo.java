// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.IChatComponent;

/** A line of the tab list. */
public class NetworkPlayerInfo {
    private final GameProfile profile;
    private final IChatComponent displayName;

    public NetworkPlayerInfo(GameProfile profile, IChatComponent displayName) {
        this.profile = profile;
        this.displayName = displayName;
    }

    public GameProfile func_178845_a() {
        return profile;
    }

    public IChatComponent func_178854_k() {
        return displayName;
    }
}
