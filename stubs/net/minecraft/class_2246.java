// Stand-in for Minecraft's Blocks: the one block the mod names.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = class_2378.register(class_7923.field_41175, new class_2960("minecraft", "air"), new class_2248());
    private class_2246() {}
}
