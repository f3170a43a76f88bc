/*
 * Keeps a set of hidden entries, each keyed by category and id, both in memory and in a JSON file
 * in the config directory. load replaces the set with the file's "hidden" string array, isVisible
 * checks membership, and setVisible updates the set and then rewrites the whole file. Read and
 * write failures are printed, and the in-memory set stays in use.
 */
package com.example.lookinfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class LookInfoVisibility {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("lookinfo-visibility.json");
    private static final Set<String> HIDDEN = new HashSet<>();

    private LookInfoVisibility() {}

    public static void load() {
        HIDDEN.clear();
        // Clearing happens before this check, so a missing file leaves everything visible.
        if (!Files.isRegularFile(FILE)) return;
        try (var reader = Files.newBufferedReader(FILE)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root != null && root.has("hidden") && root.get("hidden").isJsonArray()) {
                root.getAsJsonArray("hidden").forEach(value -> {
                    // Non-string entries are skipped, so a hand-edited file still loads its valid
                    // keys.
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) HIDDEN.add(value.getAsString());
                });
            }
        } catch (Exception exception) {
            System.err.println("[LookInfo] Could not read visibility settings: " + exception.getMessage());
        }
    }

    /**
     * For example, category "block" with id minecraft:stone gives the key "block:minecraft:stone".
     */
    private static String key(class_2960 id, String category) { return category + ":" + id; }

    public static boolean isVisible(class_2960 id, String category) { return !HIDDEN.contains(key(id, category)); }

    public static void setVisible(class_2960 id, String category, boolean visible) {
        if (visible) HIDDEN.remove(key(id, category)); else HIDDEN.add(key(id, category));
        save();
    }

    private static void save() {
        JsonObject root = new JsonObject();
        JsonArray hidden = new JsonArray();
        // Sorting keeps the file's order stable from one save to the next.
        HIDDEN.stream().sorted().forEach(hidden::add);
        root.add("hidden", hidden);
        try {
            Files.createDirectories(FILE.getParent());
            try (var writer = Files.newBufferedWriter(FILE)) { GSON.toJson(root, writer); }
        } catch (IOException exception) {
            System.err.println("[LookInfo] Could not save visibility settings: " + exception.getMessage());
        }
    }
}
