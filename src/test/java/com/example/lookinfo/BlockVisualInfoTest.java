/*
 * Checks BlockVisualInfo's byte form: written fields read back unchanged, more than nine stacks
 * shrink to nine, and a kind byte the test treats as unknown reads as BEEHIVE.
 */
package com.example.lookinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import org.junit.jupiter.api.Test;

class BlockVisualInfoTest {
    @Test
    void readsBackWhatWasWritten() {
        BlockVisualInfo written = new BlockVisualInfo(BlockVisualInfo.Kind.BREWING,
                List.of(new class_1799(class_1802.field_8183, 3), class_1799.field_8037, new class_1799(class_1802.field_20417, 70)), 0.25f, 0.75f, 2, 300);
        class_2540 buffer = PacketByteBufs.create();
        written.write(buffer);
        BlockVisualInfo read = BlockVisualInfo.read(buffer);
        // The five plain fields go into lists so that one assertion compares them all at once.
        assertEquals(List.of(written.kind(), written.progress(), written.fuel(), written.occupied(), written.capacity()),
                List.of(read.kind(), read.progress(), read.fuel(), read.occupied(), read.capacity()));
        assertEquals(written.items().toString(), read.items().toString());
    }

    @Test
    void clampsAnUnknownKindAndCutsStacksToNine() {
        class_2540 buffer = PacketByteBufs.create();
        new BlockVisualInfo(BlockVisualInfo.Kind.INVENTORY, Collections.nCopies(12, new class_1799(class_1802.field_8107)), 0, 0, 12, 27).write(buffer);
        assertEquals(9, BlockVisualInfo.read(buffer).items().size());
        // Hand-writes the fields in the order read takes them (kind byte 200, two floats, three
        // zero var-ints); the assertion below expects kind 200 to come back as BEEHIVE.
        class_2540 unknownKind = PacketByteBufs.create().writeByte(200).writeFloat(0).writeFloat(0).method_10804(0).method_10804(0).method_10804(0);
        assertEquals(BlockVisualInfo.Kind.BEEHIVE, BlockVisualInfo.read(unknownKind).kind());
    }
}
