// Stand-in for Minecraft's LockableContainerBlockEntity: a block entity with slots, written to NBT as Items.
package net.minecraft;

import java.util.Arrays;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] stacks;

    protected class_2624(class_2338 pos, class_2680 state, int size) { super(pos, state); stacks = new class_1799[size]; Arrays.fill(stacks, class_1799.field_8037); }

    @Override public int method_5439() { return stacks.length; }
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }
    @Override public void setStack(int slot, class_1799 stack) { stacks[slot] = stack; }

    @Override protected void writeNbt(class_2487 nbt) {
        class_2499 items = new class_2499();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (stacks[slot].method_7960()) continue;
            class_2487 entry = stacks[slot].writeNbt(new class_2487());
            // Slot is written as an int here; Minecraft's Inventories writes it as a byte.
            entry.putInt("Slot", slot);
            items.add(entry);
        }
        nbt.put("Items", items);
    }
}
