// Stand-in for Minecraft's RecipeType.
package net.minecraft;

public final class class_3956 {
    public static final class_3956 field_17546 = new class_3956("smelting"), field_17547 = new class_3956("blasting"), field_17548 = new class_3956("smoking");
    private final String name;
    private class_3956(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
