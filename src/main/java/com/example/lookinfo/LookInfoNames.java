package com.example.lookinfo;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class LookInfoNames {
    private LookInfoNames() {}

    // A modded entry that no language file names shows its bare translation key; show its id's words instead
    public static class_2561 readable(class_2561 name, class_2960 id, String category) {
        String text = name.getString();
        String key = id.method_12836() + "." + id.method_12832().replace('/', '.');
        if (!text.isBlank() && !text.equals(category + "." + key) && !(category.equals("item") && text.equals("block." + key))) return name;
        return class_2561.method_43470(Arrays.stream(id.method_12832().split("[_/]"))
                .filter(word -> !word.isEmpty())
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }
}
