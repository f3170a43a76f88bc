// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private final int count;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item.method_8389(); this.count = count; }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public class_2561 method_7964() { return method_7909().method_7848(); }
    public boolean method_7951(class_2680 state) { return method_7909().isSuitableFor(state); }

    public static class_1799 method_7915(class_2487 nbt) {
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(nbt.getString("id"))), nbt.method_10550("Count"));
    }

    public class_2487 writeNbt(class_2487 nbt) {
        nbt.putString("id", class_7923.field_41178.method_10221(item).toString());
        nbt.putInt("Count", count);
        return nbt;
    }

    /**
     * Prints the id, then the count, as in "minecraft:apple x4"; Minecraft's ItemStack prints the
     * count first.
     */
    @Override public String toString() { return class_7923.field_41178.method_10221(method_7909()) + " x" + method_7947(); }
}
