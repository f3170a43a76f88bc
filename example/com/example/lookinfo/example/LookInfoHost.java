/*
 * Builds a small game in memory for driving the mod: static fields register blocks, items and
 * entity types and fix where each block sits, start loads the mod's entrypoints once, and each new
 * host builds a server world and a client world, fills them and points the one shared client at
 * them. Callers then aim at a block or entity, advance ticks and frames, press keys, run commands,
 * type and click in the open screen, and read back the text lines a rendered frame drew. All of
 * this goes through the static CLIENT, so start has to run before the mod can react, and each new
 * host replaces the client state of the one before it.
 */
package com.example.lookinfo.example;

import com.example.lookinfo.LookInfoVisibility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2595;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3720;
import net.minecraft.class_3723;
import net.minecraft.class_3866;
import net.minecraft.class_3924;
import net.minecraft.class_3956;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_4482;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

// Does the host's part: what Fabric Loader and Minecraft do to start the mod, give it worlds, and let a player look, press and type
public final class LookInfoHost {
    /**
     * The single client instance that every host shares, so each constructor call overwrites its
     * world, player, connection, screen and crosshair target.
     */
    public static final class_310 CLIENT = class_310.method_1551();
    /**
     * Empty until start passes it to the client command registration callback; command runs typed
     * input against it.
     */
    public static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();
    /**
     * Allows values 0 to 5 inclusive; the constructor sets every beehive to 3.
     */
    public static final class_2758 HONEY_LEVEL = new class_2758("honey_level", 0, 5);
    /**
     * Each block also registers a block item under the same path, so the item registry holds
     * furnace, chest and the rest besides the items declared below.
     */
    public static final class_2248 FURNACE = block("furnace"), BLAST_FURNACE = block("blast_furnace"), SMOKER = block("smoker"), CHEST = block("chest"),
            BREWING_STAND = block("brewing_stand"), CAMPFIRE = block("campfire"), BEEHIVE = block("beehive");
    public static final class_1792 RAW_IRON = item("raw_iron", new class_1792()), IRON_INGOT = item("iron_ingot", new class_1792()),
            COAL = item("coal", new class_1792()), BEEF = item("beef", new class_1792()), COOKED_BEEF = item("cooked_beef", new class_1792()),
            APPLE = item("apple", new class_1792()), BREAD = item("bread", new class_1792()), POTION = item("potion", new class_1792()),
            NETHER_WART = item("nether_wart", new class_1792()), ITEM_FRAME_ITEM = item("item_frame", new class_1792());
    public static final class_1299<class_1309> COW = entity("cow", 0.9f, 1.4f);
    public static final class_1299<class_1533> ITEM_FRAME = entity("item_frame", 0.5f, 0.5f);
    public static final class_1299<class_1542> ITEM = entity("item", 0.25f, 0.25f);
    /**
     * Declared after COW on purpose: static fields initialize in order, and the spawn egg needs
     * the cow's type to exist already.
     */
    public static final class_1792 COW_SPAWN_EGG = item("cow_spawn_egg", new class_1826(COW));
    // The player stands here, on both sides, with its eyes 1.62 above its feet
    private static final class_243 PLAYER = new class_243(0.5, 64, 0.5), EYES = new class_243(0.5, 65.62, 0.5);
    /**
     * All sit at y 64, the player's feet level, three blocks out along x or z; chest, brewing
     * stand and beehive are offset two along z from the furnace and campfire.
     */
    public static final class_2338 FURNACE_POS = new class_2338(3, 64, 0), CHEST_POS = new class_2338(3, 64, 2),
            BREWING_POS = new class_2338(3, 64, -2), CAMPFIRE_POS = new class_2338(-3, 64, 0), BEEHIVE_POS = new class_2338(-3, 64, 2),
            BLAST_FURNACE_POS = new class_2338(0, 64, 3), SMOKER_POS = new class_2338(0, 64, -3);
    /**
     * The one source every command runs with; its anonymous body overrides nothing.
     */
    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {};
    /**
     * Read and set only inside the synchronized start, so the initializers run at most once while
     * this class stays loaded.
     */
    private static boolean started;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 serverWorld = new class_3218();
    public final class_638 clientWorld = new class_638();
    public final class_3222 serverPlayer = new class_3222(serverWorld);
    public final class_1309 cow = new class_1309(COW, 10);
    public final class_1533 itemFrame = new class_1533(ITEM_FRAME);
    public final class_1542 droppedApple = new class_1542(ITEM, new class_1799(APPLE, 4));

    // Starts the mod once, as Fabric Loader would, with the game directory under gameDir
    public static synchronized void start(Path gameDir) throws ReflectiveOperationException, IOException {
        // A later call returns at once whatever gameDir it gets, so the first directory stays in
        // force.
        if (started) return;
        started = true;
        // Set before any initializer runs, so code they run during initialization sees this
        // directory.
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject entrypoints;
        // getResourceAsStream gives null when fabric.mod.json is not on the class path, and the
        // reader then throws NullPointerException.
        try (Reader reader = new InputStreamReader(LookInfoHost.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint is built through its no-argument constructor and initialized
        // before any client entrypoint, the order Fabric Loader uses.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
        // Fired after the initializers, so whatever command listeners they registered add their
        // commands to COMMANDS.
        ClientCommandRegistrationCallback.EVENT.invoker().register(COMMANDS, new class_7157() {});
    }

    // A fresh pair of worlds with the player in both and every setting shown; connected or with no mod on the server
    public LookInfoHost(boolean connected) throws IOException {
        for (class_1937 world : List.of(serverWorld, clientWorld)) {
            boolean onServer = world == serverWorld;
            furnace(world, FURNACE_POS, onServer);
            // Both worlds get every block entity; only the server copies are filled further down,
            // so the client side has the blocks but empty contents.
            class_2595 chest = place(world, new class_2595(CHEST_POS, CHEST.defaultState()));
            class_2589 brewing = place(world, new class_2589(BREWING_POS, BREWING_STAND.defaultState()));
            class_3924 campfire = place(world, new class_3924(CAMPFIRE_POS, CAMPFIRE.defaultState()));
            class_4482 beehive = place(world, new class_4482(BEEHIVE_POS, BEEHIVE.defaultState().with(HONEY_LEVEL, 3)));
            class_3720 blastFurnace = place(world, new class_3720(BLAST_FURNACE_POS, BLAST_FURNACE.defaultState()));
            class_3723 smoker = place(world, new class_3723(SMOKER_POS, SMOKER.defaultState()));
            class_2499 cooking = new class_2499();
            // One raw beef in the first of four campfire slots, cooked 300 of 600 ticks; the other
            // three times belong to empty slots.
            cooking.add(new class_1799(BEEF).writeNbt(new class_2487()));
            campfire.nbt.put("Items", cooking);
            campfire.nbt.putIntArray("CookingTimes", 300, 0, 0, 0);
            campfire.nbt.putIntArray("CookingTotalTimes", 600, 600, 600, 600);
            // The campfire contents above are set in both worlds; everything after this is server
            // only, including the recipes.
            if (!onServer) continue;
            // Raw iron and beef each get recipes of two cooking types, making an iron ingot and
            // cooked beef.
            world.method_8433().add(new class_1874(class_3956.field_17546, RAW_IRON, new class_1799(IRON_INGOT)));
            world.method_8433().add(new class_1874(class_3956.field_17547, RAW_IRON, new class_1799(IRON_INGOT)));
            world.method_8433().add(new class_1874(class_3956.field_17546, BEEF, new class_1799(COOKED_BEEF)));
            world.method_8433().add(new class_1874(class_3956.field_17548, BEEF, new class_1799(COOKED_BEEF)));
            // Slots 0, 4 and 9 are filled, leaving empty slots between them.
            chest.setStack(0, new class_1799(APPLE, 5)); chest.setStack(4, new class_1799(BREAD, 2)); chest.setStack(9, new class_1799(COAL, 12));
            // Slots 0 to 2 hold one potion each, slot 3 nether wart and slot 4 two of another
            // item.
            for (int slot = 0; slot < 3; slot++) brewing.setStack(slot, new class_1799(POTION));
            brewing.setStack(3, new class_1799(NETHER_WART)); brewing.setStack(4, new class_1799(class_1802.field_8183, 2));
            brewing.nbt.putInt("BrewTime", 300); brewing.nbt.putInt("Fuel", 15);
            class_2499 bees = new class_2499();
            // Two empty compounds, so the beehive counts two bees that carry no data.
            bees.add(new class_2487()); bees.add(new class_2487());
            beehive.nbt.put("Bees", bees);
            blastFurnace.setStack(0, new class_1799(RAW_IRON, 2));
            smoker.setStack(0, new class_1799(BEEF, 3));
        }
        serverPlayer.setPos(PLAYER.field_1352, PLAYER.field_1351, PLAYER.field_1350);
        cow.setPos(-3.5, 64, -3.5); cow.setHealth(7);
        itemFrame.setPos(2.5, 65.5, 3.5); itemFrame.setHeldItemStack(new class_1799(IRON_INGOT));
        droppedApple.setPos(1.5, 64, 1.5);
        // The shared client is rewired only after both worlds are complete.
        CLIENT.field_1687 = clientWorld;
        CLIENT.field_1724 = new class_746();
        CLIENT.field_1724.setPos(PLAYER.field_1352, PLAYER.field_1351, PLAYER.field_1350);
        // A null server leaves the client without a network handler, which is how the unconnected
        // case is modeled.
        CLIENT.connect(connected ? server : null, serverPlayer);
        // Clears any screen and crosshair target left on the shared client by an earlier host.
        CLIENT.method_1507(null);
        CLIENT.field_1765 = null;
        // Deleted before load, so settings saved while an earlier host ran are not read back.
        Files.deleteIfExists(visibilityFile());
        LookInfoVisibility.load();
    }

    // The server's furnace smelts 3 raw iron with coal, half done; the client's is empty, as a vanilla client's is
    public void furnace(class_1937 world, class_2338 pos, boolean onServer) {
        class_3866 furnace = place(world, new class_3866(pos, FURNACE.defaultState()));
        if (!onServer) return;
        furnace.setStack(0, new class_1799(RAW_IRON, 3));
        furnace.setStack(1, new class_1799(COAL));
        // CookTime 100 of CookTimeTotal 200 is the halfway point; BurnTime 1200 is the fuel left.
        furnace.nbt.putInt("CookTime", 100); furnace.nbt.putInt("CookTimeTotal", 200); furnace.nbt.putInt("BurnTime", 1200);
    }

    /**
     * Resolved against the current config directory on every call, not cached.
     */
    public static Path visibilityFile() { return FabricLoader.getInstance().getConfigDir().resolve("lookinfo-visibility.json"); }

    /**
     * Hits the block's top face and aims at its center: FURNACE_POS (3, 64, 0) gives (3.5, 64.5,
     * 0.5).
     */
    public List<String> lookAt(class_2338 pos) { return look(new class_3965(pos, class_2350.UP), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5); }

    public List<String> lookAt(class_1297 entity) {
        // Aims at the center of the entity's bounding box.
        class_243 center = entity.method_5829().method_1005();
        return look(new class_3966(entity), center.field_1352, center.field_1351, center.field_1350);
    }

    // Aims the crosshair and the camera from the player's eyes, then runs a few ticks and frames; returns the last frame
    private List<String> look(class_239 target, double x, double y, double z) {
        // The target is set before any tick, so handlers that run during the coming frames see it.
        CLIENT.field_1765 = target;
        double dx = x - EYES.field_1352, dy = y - EYES.field_1351, dz = z - EYES.field_1350;
        // Yaw is atan2(-dx, dz) and pitch is minus the angle above horizontal; for the furnace, dx
        // 3, dy -1.12, dz 0 give yaw -90 and pitch about +20.5, looking slightly down.
        CLIENT.camera.update(EYES, (float) Math.toDegrees(Math.atan2(-dx, dz)), (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
        // Four rounds, so work queued during one tick through CLIENT.execute runs in a later tick
        // before the returned frame.
        return frames(4);
    }

    public List<String> frames(int count) {
        // A count of 0 returns this empty list.
        List<String> frame = List.of();
        for (int index = 0; index < count; index++) {
            CLIENT.tick();
            server.tick();
            // Each render replaces the previous frame, so only the last round's lines survive.
            frame = CLIENT.render(1.0f);
        }
        return frame;
    }

    /**
     * One client tick after the press lets end-of-tick handlers see the key.
     */
    public static void press(int key) { class_304.press(key); CLIENT.tick(); }
    /**
     * A first word with no registered command makes the dispatcher throw IllegalArgumentException.
     */
    public static void command(String input) { COMMANDS.execute(input, SOURCE); }

    // The lines that the open screen drew in a new frame
    public List<String> screenLines() {
        List<String> frame = frames(1);
        // The client's render writes a "screen <simple class name>" marker before the screen
        // draws, so the lines after it are the screen's own; a null currentScreen throws here.
        return frame.subList(frame.indexOf("screen " + CLIENT.currentScreen.getClass().getSimpleName()) + 1, frame.size());
    }

    public void typeSearch(String text) {
        // Takes the first text field among the screen's children and throws NoSuchElementException
        // when there is none.
        class_339 field = CLIENT.currentScreen.children().stream().filter(child -> child instanceof class_342).findFirst().orElseThrow();
        // A click one pixel inside the field's corner focuses it before the text is typed.
        CLIENT.currentScreen.click(field.x + 1, field.y + 1);
        CLIENT.currentScreen.type(text);
    }

    // Clicks the On/Off button on the row that shows this name
    public void clickSwitch(String rowName) {
        // The trailing " @" keeps the match exact: for "Furnace" the prefix is "text Furnace @",
        // so a row named "Blast Furnace" is not picked.
        String row = screenLines().stream().filter(line -> line.startsWith("text " + rowName + " @")).findFirst().orElseThrow();
        // The number after the row's last comma is its y; a line ending ",64" gives 64.
        int rowY = Integer.parseInt(row.substring(row.lastIndexOf(',') + 1));
        // Matches on height alone: a button at y 60 with height 20 covers 60 to 79 and is picked
        // for row 64; the first such button in child order wins.
        class_339 button = CLIENT.currentScreen.children().stream().filter(child -> child instanceof class_4185 && child.y <= rowY && rowY < child.y + child.height).findFirst().orElseThrow();
        CLIENT.currentScreen.click(button.x + 1, button.y + 1);
    }

    private static <T extends class_2586> T place(class_1937 world, T entity) {
        // The block state is placed before the block entity is added, and the entity comes back
        // with its own type so callers can fill it.
        world.setBlockState(entity.getPos(), entity.method_11010());
        world.addBlockEntity(entity);
        return entity;
    }

    private static class_2248 block(String path) {
        // Every block goes under the minecraft namespace, and its block item is registered right
        // after it.
        class_2248 block = class_2378.register(class_7923.field_41175, new class_2960("minecraft", path), new class_2248());
        item(path, new class_1747(block));
        return block;
    }

    private static class_1792 item(String path, class_1792 item) { return class_2378.register(class_7923.field_41178, new class_2960("minecraft", path), item); }

    private static <T extends class_1297> class_1299<T> entity(String path, float width, float height) {
        return class_2378.register(class_7923.field_41177, new class_2960("minecraft", path), new class_1299<>(width, height));
    }

    /**
     * The string is a class name; its declared no-argument constructor builds the instance.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException { return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance(); }
}
