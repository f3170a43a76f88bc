// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of the in-memory connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public final class class_634 {
    public final class_310 client;
    public final MinecraftServer server;
    public final class_3222 player;
    public final class_3244 serverHandler;

    public class_634(class_310 client, MinecraftServer server, class_3222 player) {
        this.client = client; this.server = server; this.player = player;
        serverHandler = new class_3244(this);
        player.networkHandler = serverHandler;
    }
}
