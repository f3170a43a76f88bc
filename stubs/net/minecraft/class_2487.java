// Stand-in for Minecraft's NbtCompound: named ints, strings, int arrays, lists and compounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getType() { return 10; }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putIntArray(String key, int... value) { values.put(key, value); }
    public void put(String key, class_2520 element) { values.put(key, element); }
    /**
     * Nested lists and compounds are shared with the original, whereas Minecraft's copy is deep.
     */
    public class_2487 copy() { class_2487 copy = new class_2487(); copy.values.putAll(values); return copy; }

    public String getString(String key) { return values.get(key) instanceof String text ? text : ""; }
    public int method_10550(String key) { return values.get(key) instanceof Integer number ? number : 0; }
    public int[] method_10561(String key) { return values.get(key) instanceof int[] array ? array : new int[0]; }
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).getType() == type) ? list : new class_2499();
    }
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        // Type 99, which Minecraft accepts for any number, never matches here.
        int actual = value instanceof Integer ? 3 : value instanceof String ? 8 : value instanceof int[] ? 11 : value instanceof class_2520 element ? element.getType() : 0;
        return actual == type;
    }
}
