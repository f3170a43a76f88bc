/*
 * Drives each feature through LookInfoHost and checks the text lines a frame draws: block
 * holograms with recipe previews, the client-world fallback, entity names, hearts and items, the
 * settings switch and its file, the lookinfo command, the eight-block limit, per-block recipe
 * types, hidden dropped items and an unreadable visibility file. The host starts once; each test
 * builds its own LookInfoHost.
 */
package com.example.lookinfo;

import static com.example.lookinfo.example.LookInfoHost.CLIENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.lookinfo.example.LookInfoHost;
import com.example.lookinfo.fabric.LookInfoSettingsScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// Each job through the mod as the host starts it, then the rules those jobs rest on
class LookInfoJobsTest {
    private static final class_2960 FURNACE = new class_2960("minecraft", "furnace");

    /**
     * Runs once before any test, under target/test-run, a different directory from the example's
     * target/example-run.
     */
    @BeforeAll
    static void start() throws Exception { LookInfoHost.start(Path.of("target", "test-run")); }

    @Test
    void blockHologramShowsTheServersStacksWithTheRecipePreview() throws Exception {
        List<String> frame = new LookInfoHost(true).lookAt(LookInfoHost.FURNACE_POS);
        // Names draw as "text NAME @x,y" and stacks as "item ID xN"; the iron ingot is the
        // smelting preview for the raw iron.
        assertTrue(frame.contains("text Furnace @0,0"), frame::toString);
        assertTrue(frame.containsAll(List.of("item minecraft:raw_iron x3", "item minecraft:coal x1", "item minecraft:iron_ingot x1")), frame::toString);
    }

    @Test
    void blockHologramFallsBackToTheClientWorld() throws Exception {
        // Built with false, and the bread is put only in the client world's chest, so its showing
        // proves the hologram read the client copy.
        LookInfoHost host = new LookInfoHost(false);
        ((class_1263) host.clientWorld.method_8321(LookInfoHost.CHEST_POS)).setStack(3, new class_1799(LookInfoHost.BREAD, 6));
        assertTrue(host.lookAt(LookInfoHost.CHEST_POS).contains("item minecraft:bread x6"));
    }

    @Test
    void entityHologramShowsNameHeartsAndFramedItem() throws Exception {
        LookInfoHost host = new LookInfoHost(true);
        List<String> cow = host.lookAt(host.cow);
        assertTrue(cow.get(0).startsWith("text Cow @"), cow::toString);
        // Cow at 7 of 10 health: 7 / 2 gives three full hearts at u=52, and the odd point gives
        // one half heart at u=61; icon lines with u=16 are dropped before the check.
        assertEquals(List.of(52, 52, 52, 61), cow.stream().filter(line -> line.contains("icons.png") && !line.contains("u=16"))
                .map(line -> Integer.parseInt(line.replaceAll(".*u=(\\d+).*", "$1"))).toList());
        assertTrue(cow.contains("item minecraft:cow_spawn_egg x1"), cow::toString);
        assertTrue(host.lookAt(host.itemFrame).get(1).startsWith("text Iron Ingot @"));
    }

    @Test
    void settingsSwitchHidesTheHologramAndIsSaved() throws Exception {
        LookInfoHost host = new LookInfoHost(true);
        LookInfoHost.press(GLFW.GLFW_KEY_O);
        assertInstanceOf(LookInfoSettingsScreen.class, CLIENT.currentScreen);
        host.typeSearch("furn");
        host.clickSwitch("Furnace");
        CLIENT.method_1507(null);
        assertEquals(List.of(), host.lookAt(LookInfoHost.FURNACE_POS));
        assertTrue(Files.readString(LookInfoHost.visibilityFile()).contains("\"block:minecraft:furnace\""));
        // Reloading from disk before the check shows the switch was saved, not only held in
        // memory.
        LookInfoVisibility.load();
        assertFalse(LookInfoVisibility.isVisible(FURNACE, "block"));

        // The command opens the screen one frame late: there is none after the first frame and the
        // settings screen after the second.
        LookInfoHost.command("lookinfo");
        host.frames(1);
        assertNull(CLIENT.currentScreen);
        host.frames(1);
        assertInstanceOf(LookInfoSettingsScreen.class, CLIENT.currentScreen);
    }

    @Test
    void serverIgnoresBlocksFartherThanEight() throws Exception {
        LookInfoHost host = new LookInfoHost(true);
        // Nine blocks out, one past the limit of eight: the name still draws, but the raw iron x3
        // line that a served furnace shows must not.
        class_2338 far = new class_2338(9, 64, 0);
        host.furnace(host.serverWorld, far, true);
        host.furnace(host.clientWorld, far, false);
        List<String> frame = host.lookAt(far);
        assertTrue(frame.get(0).startsWith("text Furnace @") && !frame.contains("item minecraft:raw_iron x3"), frame::toString);
    }

    @Test
    void blastFurnaceAndSmokerPreviewTheirOwnRecipes() throws Exception {
        LookInfoHost host = new LookInfoHost(true);
        assertTrue(host.lookAt(LookInfoHost.BLAST_FURNACE_POS).contains("item minecraft:iron_ingot x1"));
        assertTrue(host.lookAt(LookInfoHost.SMOKER_POS).contains("item minecraft:cooked_beef x1"));
        host = new LookInfoHost(true);
        ((class_1263) host.serverWorld.method_8321(LookInfoHost.BLAST_FURNACE_POS)).setStack(0, new class_1799(LookInfoHost.BEEF));
        ((class_1263) host.serverWorld.method_8321(LookInfoHost.SMOKER_POS)).setStack(0, new class_1799(LookInfoHost.RAW_IRON));
        List<String> blast = host.lookAt(LookInfoHost.BLAST_FURNACE_POS), smoker = host.lookAt(LookInfoHost.SMOKER_POS);
        // Each block previews only its own recipe type: beef in the blast furnace and raw iron in
        // the smoker show as inputs with no cooked output.
        assertTrue(blast.contains("item minecraft:beef x1") && !blast.contains("item minecraft:cooked_beef x1"), blast::toString);
        assertTrue(smoker.contains("item minecraft:raw_iron x1") && !smoker.contains("item minecraft:iron_ingot x1"), smoker::toString);
    }

    @Test
    void hiddenDroppedItemHidesItsEntity() throws Exception {
        LookInfoHost host = new LookInfoHost(true);
        assertTrue(host.lookAt(host.droppedApple).contains("item minecraft:apple x4"));
        LookInfoVisibility.setVisible(new class_2960("minecraft", "apple"), "item", false);
        assertEquals(List.of(), host.lookAt(host.droppedApple));
    }

    @Test
    void visibilityFileThatIsNotJsonIsReportedAndIgnored() throws Exception {
        new LookInfoHost(true);
        // Hides the furnace in memory, then writes text that is not JSON over the saved file.
        LookInfoVisibility.setVisible(FURNACE, "block", false);
        Files.writeString(LookInfoHost.visibilityFile(), "hidden: furnace");
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream standardError = System.err;
        System.setErr(new PrintStream(errors, true));
        try {
            LookInfoVisibility.load();
        } finally {
            System.setErr(standardError);
        }
        assertTrue(errors.toString().contains("Could not read visibility settings"), errors::toString);
        // A failed load also drops the hidden state set at the start, so the furnace is visible
        // again.
        assertTrue(LookInfoVisibility.isVisible(FURNACE, "block"));
    }
}
