// Stand-in for Minecraft's Screen: a title, a size and its widgets; the host clicks and types into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds widgets that click focuses and triggers, and whose focused text field receives each
 * character that type sends.
 */
public abstract class class_437 {
    public int field_22789, field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { field_22785 = title; }

    public final void init(class_310 client, int width, int height) {
        field_22793 = client.field_1772; field_22789 = width; field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}
    protected void method_37067() { children.clear(); }
    protected <T extends class_339> T method_37063(T child) { children.add(child); return child; }
    public void method_25395(class_339 child) { focused = child; }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { children.forEach(child -> child.render(context)); }
    /**
     * Always false here, unlike Minecraft, which passes the scroll to the hovered widget.
     */
    public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
    public boolean method_25421() { return true; }

    public List<class_339> children() { return List.copyOf(children); }

    public boolean click(double x, double y) {
        for (class_339 child : children()) {
            if (child.contains(x, y)) { method_25395(child); child.onClick(); return true; }
        }
        return false;
    }

    public void type(String text) { if (focused instanceof class_342 field) text.chars().forEach(character -> field.write((char) character)); }
}
