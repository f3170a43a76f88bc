// Stand-in for Minecraft's MinecraftClient: one client with its world, player, screen, task queue and recorded frames.
package net.minecraft;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    public final class_4184 camera = new class_4184();
    public int width = 854, height = 480;
    private class_634 networkHandler;
    private final class_4599 buffers = new class_4599();
    private final class_1060 textures = new class_1060();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private class_310() {}

    public static class_310 method_1551() { return INSTANCE; }
    public class_634 method_1562() { return networkHandler; }
    public class_4599 method_22940() { return buffers; }
    public class_1060 method_1531() { return textures; }
    /**
     * Always queues until the next tick, whereas Minecraft runs the task at once when called on
     * its own thread outside another task.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void method_1507(class_437 screen) {
        // A null screen stays null, whereas Minecraft calls removed on the old screen and opens
        // the title screen when no world is loaded.
        currentScreen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void connect(MinecraftServer server, class_3222 player) { networkHandler = server == null ? null : new class_634(this, server, player); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // Renders the world's last stage and the open screen, and returns what they drew
    public List<String> render(float tickDelta) {
        class_4597.class_4598 immediate = buffers.method_23000();
        immediate.lines.clear();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext(new class_4587(), camera, tickDelta));
        if (currentScreen != null) {
            immediate.lines.add("screen " + currentScreen.getClass().getSimpleName());
            currentScreen.method_25394(new class_332(this, immediate), -1, -1, tickDelta);
        }
        return List.copyOf(immediate.lines);
    }
}
