/*
 * Checks when LookInfoNames.readable keeps a name, returned as the same object, and when it builds
 * one from the id's path words.
 */
package com.example.lookinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

class LookInfoNamesTest {
    private static final class_2960 PRESS = new class_2960("tech", "copper_press");

    @Test
    void keepsTranslatedNames() {
        class_2561 translated = class_2561.method_43471("screen.lookinfo.settings");
        assertSame(translated, LookInfoNames.readable(translated, new class_2960("lookinfo", "settings"), "screen"));
        class_2561 otherKey = class_2561.method_43470("block.tech.copper_press");
        // Kept: for category entity only entity.tech.copper_press counts as bare, and block keys
        // count as bare only for items.
        assertSame(otherKey, LookInfoNames.readable(otherKey, PRESS, "entity"));
    }

    @Test
    void replacesBareKeysAndBlanksWithTheIdsWords() {
        assertEquals("Copper Press", LookInfoNames.readable(class_2561.method_43471("block.tech.copper_press"), PRESS, "block").getString());
        assertEquals("Copper Press", LookInfoNames.readable(class_2561.method_43471("block.tech.copper_press"), PRESS, "item").getString());
        assertEquals("Copper Press", LookInfoNames.readable(class_2561.method_43470(" "), PRESS, "entity").getString());
        // Both _ and / split words, so machines/copper_press gives Machines Copper Press.
        assertEquals("Machines Copper Press", LookInfoNames.readable(class_2561.method_43471("item.tech.machines.copper_press"),
                new class_2960("tech", "machines/copper_press"), "item").getString());
    }
}
