// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of the in-memory connection.
package net.minecraft;

public final class class_3244 {
    public final class_634 clientHandler;
    public class_3244(class_634 clientHandler) { this.clientHandler = clientHandler; }
}
