/*
 * Carries a snapshot of a block's visible state from server to client. read and write mirror each
 * other field for field, so the order (kind byte, progress, fuel, occupied, capacity, item count,
 * stacks) must stay identical in both.
 */
package com.example.lookinfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2540;

public record BlockVisualInfo(Kind kind, List<class_1799> items, float progress, float fuel, int occupied, int capacity) {
    public enum Kind { FURNACE, BREWING, INVENTORY, CAMPFIRE, OTHER, BEEHIVE }

    public static BlockVisualInfo read(class_2540 buffer) {
        // The kind byte is clamped to the last declared constant, so an out-of-range value decodes
        // without throwing; reordering the enum changes what both this line and write's ordinal
        // mean.
        Kind kind = Kind.values()[Math.min(buffer.readUnsignedByte(), Kind.values().length - 1)];
        float progress = buffer.readFloat();
        float fuel = buffer.readFloat();
        int occupied = buffer.method_10816();
        int capacity = buffer.method_10816();
        // At most 9 stacks are read, matching the largest list the server builds.
        int count = Math.min(buffer.method_10816(), 9);
        List<class_1799> items = new ArrayList<>(count);
        for (int index = 0; index < count; index++) items.add(buffer.method_10819());
        return new BlockVisualInfo(kind, items, progress, fuel, occupied, capacity);
    }

    public void write(class_2540 buffer) {
        buffer.writeByte(kind.ordinal());
        buffer.writeFloat(progress);
        buffer.writeFloat(fuel);
        buffer.method_10804(occupied);
        buffer.method_10804(capacity);
        buffer.method_10804(items.size());
        for (class_1799 stack : items) buffer.method_10793(stack);
    }

    /**
     * Missing positions yield the empty stack instead of throwing, so callers can index past the
     * list end.
     */
    public class_1799 item(int index) { return index < items.size() ? items.get(index) : class_1799.field_8037; }
}
