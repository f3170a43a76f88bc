// Stand-in for Minecraft's ItemEntity: a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public class_1542(class_1299<?> type, class_1799 stack) { super(type); this.stack = stack; }
    public class_1799 method_6983() { return stack; }
}
