// Stand-in for Minecraft's Registry: entries by id, in registration order, with a default for unknown ids.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final List<T> byRawId = new ArrayList<>();
    private final Supplier<T> defaultEntry;

    public class_2378(Supplier<T> defaultEntry) { this.defaultEntry = defaultEntry; }

    public static <T, V extends T> V register(class_2378<T> registry, class_2960 id, V entry) {
        registry.entries.put(id, entry); registry.ids.put(entry, id); registry.byRawId.add(entry); return entry;
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public T method_10223(class_2960 id) { T entry = entries.get(id); return entry != null ? entry : defaultEntry.get(); }
    public int rawId(T entry) { return byRawId.indexOf(entry); }
    /**
     * An id out of range throws here; Minecraft's registry gives null.
     */
    public T byRawId(int rawId) { return byRawId.get(rawId); }
    @Override public Iterator<T> iterator() { return entries.values().iterator(); }
}
