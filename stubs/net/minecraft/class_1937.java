// Stand-in for Minecraft's World: block states, block entities and recipes; a chunk is loaded once something is placed in it.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_1937 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final class_1863 recipes = new class_1863();
    private final class_5455 registryManager = new class_5455();

    public void setBlockState(class_2338 pos, class_2680 state) { states.put(pos, state); loadedChunks.add(chunk(pos)); }
    public void addBlockEntity(class_2586 entity) { entity.world = this; blockEntities.put(entity.getPos(), entity); }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.defaultState()); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public boolean method_22340(class_2338 pos) { return loadedChunks.contains(chunk(pos)); }
    public class_1863 method_8433() { return recipes; }
    public class_5455 method_30349() { return registryManager; }

    private static long chunk(class_2338 pos) { return (long) (pos.method_10263() >> 4) << 32 | (pos.method_10260() >> 4) & 0xFFFFFFFFL; }
}
