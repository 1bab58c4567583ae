// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.network;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class NetworkManager {
    public SocketAddress remoteAddress = InetSocketAddress.createUnresolved("localhost", 25565);

    public SocketAddress func_74430_c() {
        return remoteAddress;
    }
}
