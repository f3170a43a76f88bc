// Stand-in for Minecraft's IntProperty.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.stream.IntStream;

public final class class_2758 extends class_2769<Integer> {
    private final List<Integer> values;
    /**
     * The range is not checked, unlike Minecraft's IntProperty.of.
     */
    public class_2758(String name, int min, int max) { super(name); values = IntStream.rangeClosed(min, max).boxed().toList(); }
    public Collection<Integer> method_11898() { return values; }
}
