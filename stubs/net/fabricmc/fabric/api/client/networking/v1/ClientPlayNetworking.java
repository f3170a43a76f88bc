// Stand-in for Fabric API's ClientPlayNetworking: the client's end of the in-memory connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    public interface PlayChannelHandler { void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender); }

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { return RECEIVERS.putIfAbsent(channel, handler) == null; }
    public static boolean canSend(class_2960 channel) { return class_310.method_1551().method_1562() != null && ServerPlayNetworking.isRegistered(channel); }

    public static void send(class_2960 channel, class_2540 buf) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection == null) throw new IllegalStateException("Cannot send " + channel + " while not connected");
        ServerPlayNetworking.receive(connection, channel, buf);
    }

    // Hands a packet that the server sent to this side's receiver for its channel
    public static void receive(class_634 connection, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        // The handler runs at once on the calling thread; Fabric API runs handlers of this kind on
        // the network thread.
        if (receiver != null) receiver.receive(connection.client, connection, buf, (reply, replyBuf) -> ServerPlayNetworking.receive(connection, reply, replyBuf));
    }
}
