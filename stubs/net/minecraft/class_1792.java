// Stand-in for Minecraft's Item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    @Override public class_1792 method_8389() { return this; }
    public class_1799 method_7854() { return new class_1799(this); }
    String translationKey() { return class_7923.field_41178.method_10221(this).translationKey("item"); }
    public class_5250 method_7848() { return class_2561.method_43471(translationKey()); }
    // Plain items suit no block; tools would say otherwise
    public boolean isSuitableFor(class_2680 state) { return false; }
}
