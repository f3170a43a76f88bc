/*
 * Prints what the mod draws, step by step: after starting the host in target/example-run it lists
 * the lines drawn for five block positions and two entities, then opens the settings screen with
 * O, filters it with furn, flips the Furnace switch and prints the saved file. Looking at the
 * furnace again shows the effect of that switch, and the lookinfo command ends the run.
 */
package com.example.lookinfo.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import static com.example.lookinfo.example.LookInfoHost.CLIENT;

// Starts the mod in the stand-in host and prints what it draws for each target, then works its settings screen
public final class LookInfoExample {
    private LookInfoExample() {}

    public static void main(String[] args) throws Exception {
        LookInfoHost.start(Path.of("target", "example-run"));
        LookInfoHost host = new LookInfoHost(true);
        print("Furnace (server's items, iron ingot preview)", host.lookAt(LookInfoHost.FURNACE_POS));
        print("Chest", host.lookAt(LookInfoHost.CHEST_POS));
        print("Brewing stand", host.lookAt(LookInfoHost.BREWING_POS));
        print("Campfire", host.lookAt(LookInfoHost.CAMPFIRE_POS));
        print("Beehive", host.lookAt(LookInfoHost.BEEHIVE_POS));
        print("Cow, 7 of 10 health", host.lookAt(host.cow));
        print("Item frame", host.lookAt(host.itemFrame));

        CLIENT.field_1765 = null;
        LookInfoHost.press(GLFW.GLFW_KEY_O);
        print("Settings screen, opened with O", host.screenLines());
        host.typeSearch("furn");
        print("Settings screen, searching 'furn'", host.screenLines());
        host.clickSwitch("Furnace");
        print("config/lookinfo-visibility.json", Files.readAllLines(LookInfoHost.visibilityFile()));
        CLIENT.method_1507(null);
        print("Furnace, switched off", host.lookAt(LookInfoHost.FURNACE_POS));

        LookInfoHost.command("lookinfo");
        // Two frames are needed: the jobs test finds no screen after the first frame and the
        // settings screen after the second.
        host.frames(2);
        System.out.println("== /lookinfo opens: " + (CLIENT.currentScreen == null ? "nothing" : CLIENT.currentScreen.getClass().getSimpleName()));
    }

    private static void print(String heading, List<String> lines) {
        System.out.println("== " + heading);
        // Marks an empty frame, as for the switched-off furnace.
        if (lines.isEmpty()) System.out.println("   (nothing drawn)");
        lines.forEach(line -> System.out.println("   " + line));
    }
}
