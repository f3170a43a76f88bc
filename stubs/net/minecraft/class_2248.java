// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.Map;

public class class_2248 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this, Map.of());
    final boolean toolRequired;
    final class_3611 fluid;

    public class_2248() { this(false, null); }
    public class_2248(boolean toolRequired, class_3611 fluid) { this.toolRequired = toolRequired; this.fluid = fluid; }

    public class_2680 defaultState() { return defaultState; }
    @Override public class_1792 method_8389() { return class_1792.BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162); }
    String translationKey() { return class_7923.field_41175.method_10221(this).translationKey("block"); }
    public class_5250 method_9518() { return class_2561.method_43471(translationKey()); }
}
