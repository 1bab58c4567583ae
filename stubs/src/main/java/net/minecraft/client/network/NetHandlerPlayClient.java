// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.NetworkManager;

/** The connection to the server: its address and the tab list. */
public class NetHandlerPlayClient {
    private final NetworkManager networkManager = new NetworkManager();
    public final List<NetworkPlayerInfo> playerInfos = new ArrayList<>();

    public NetworkManager func_147298_b() {
        return networkManager;
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return playerInfos;
    }
}
