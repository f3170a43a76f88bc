// Stand-in for Minecraft's RenderLayer.
package net.minecraft;

public final class class_1921 {
    private static final class_1921 GUI_OVERLAY = new class_1921("gui_overlay");
    private final String name;
    private class_1921(String name) { this.name = name; }
    public static class_1921 method_51785() { return GUI_OVERLAY; }
    @Override public String toString() { return name; }
}
