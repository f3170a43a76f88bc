// Stand-in for Minecraft's PacketByteBuf: Netty bytes with Minecraft's writers and readers.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_2540 {
    private final ByteBuf bytes;

    public class_2540(ByteBuf bytes) { this.bytes = bytes; }

    public class_2540 writeByte(int value) { bytes.writeByte(value); return this; }
    public class_2540 writeFloat(float value) { bytes.writeFloat(value); return this; }
    public short readUnsignedByte() { return bytes.readUnsignedByte(); }
    public float readFloat() { return bytes.readFloat(); }

    /**
     * Writes three ints, 12 bytes, where Minecraft packs a position into one long.
     */
    public class_2540 method_10807(class_2338 pos) { bytes.writeInt(pos.method_10263()).writeInt(pos.method_10264()).writeInt(pos.method_10260()); return this; }
    public class_2338 method_10811() { return new class_2338(bytes.readInt(), bytes.readInt(), bytes.readInt()); }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) { bytes.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        bytes.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte part = bytes.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10793(class_1799 stack) {
        bytes.writeBoolean(!stack.method_7960());
        // The count goes out as a varint with no NBT; Minecraft writes the count as a byte, then
        // the stack's NBT.
        if (!stack.method_7960()) method_10804(class_7923.field_41178.rawId(stack.method_7909())).method_10804(stack.method_7947());
        return this;
    }

    public class_1799 method_10819() {
        if (!bytes.readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.byRawId(method_10816());
        return new class_1799(item, method_10816());
    }
}
