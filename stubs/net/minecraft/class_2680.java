// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        // A property the block lacks is simply added; Minecraft's BlockState throws
        // IllegalArgumentException instead.
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_29291() { return block.toolRequired; }
    public Collection<class_2769<?>> method_28501() { return values.keySet(); }
    @SuppressWarnings("unchecked") public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return (T) values.get(property); }
    public class_3610 method_26227() { return new class_3610(block.fluid); }
}
