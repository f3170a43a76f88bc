// Stand-in for Minecraft's TextureManager: names and keeps dynamic textures.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1060 {
    private final Map<class_2960, class_1043> textures = new LinkedHashMap<>();

    /**
     * Unlike the game's method, registering here uploads or loads nothing.
     */
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int number = 0;
        class_2960 id;
        do id = new class_2960("minecraft", "dynamic/" + prefix + "_" + ++number); while (textures.containsKey(id));
        textures.put(id, texture);
        return id;
    }
}
