// Stand-in for Minecraft's EntityType: a kind of entity and its size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1309> field_6097 = class_2378.register(class_7923.field_41177, new class_2960("minecraft", "player"), new class_1299<>(0.6f, 1.8f));
    final float width, height;

    public class_1299(float width, float height) { this.width = width; this.height = height; }

    public class_2561 method_5897() { return class_2561.method_43471(class_7923.field_41177.method_10221(this).translationKey("entity")); }
}
