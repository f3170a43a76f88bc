// Stand-in for Fabric API's ServerPlayNetworking: the server's end of the in-memory connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public interface PlayChannelHandler { void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender); }

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { return RECEIVERS.putIfAbsent(channel, handler) == null; }
    public static boolean isRegistered(class_2960 channel) { return RECEIVERS.containsKey(channel); }
    /**
     * Calls the client's receiver directly and synchronously; no packet is built and no network
     * thread is involved.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) { ClientPlayNetworking.receive(player.networkHandler.clientHandler, channel, buf); }

    // Hands a packet that the client sent to this side's receiver for its channel
    public static void receive(class_634 connection, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(connection.server, connection.player, connection.serverHandler, buf, (reply, replyBuf) -> send(connection.player, reply, replyBuf));
    }
}
