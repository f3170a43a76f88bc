// Stand-in for Minecraft's cooking recipe: the item in slot 0 cooks into the output.
package net.minecraft;

public final class class_1874 implements class_1860 {
    private final class_3956 type;
    private final class_1792 input;
    private final class_1799 output;

    public class_1874(class_3956 type, class_1792 input, class_1799 output) { this.type = type; this.input = input; this.output = output; }

    @Override public class_3956 getType() { return type; }
    @Override public boolean matches(class_1263 inventory, class_1937 world) { return inventory.method_5438(0).method_7909() == input; }
    @Override public class_1799 method_8110(class_5455 registryManager) { return output; }
}
