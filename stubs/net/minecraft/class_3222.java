// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, in a server world.
package net.minecraft;

public class class_3222 extends class_1309 {
    private final class_3218 world;
    public class_3244 networkHandler;
    public class_3222(class_3218 world) { super(class_1299.field_6097, 20); this.world = world; }
    public class_3218 method_51469() { return world; }
}
