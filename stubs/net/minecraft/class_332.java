// Stand-in for Minecraft's DrawContext: texts go through the text renderer; items and textures are recorded.
package net.minecraft;

public final class class_332 {
    private final class_4597.class_4598 immediate;
    private final class_4587 matrices = new class_4587();

    /**
     * The client argument is ignored.
     */
    public class_332(class_310 client, class_4597.class_4598 immediate) { this.immediate = immediate; }

    public class_4587 method_51448() { return matrices; }
    // Plain colour fills draw nothing worth a line
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) { method_25290(texture, x, y, u, v, width, height, 256, 256); }
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        immediate.record("texture " + texture + " u=" + Math.round(u) + " v=" + Math.round(v) + " " + width + "x" + height);
    }
    /**
     * Item stacks are only recorded, not rendered; empty stacks leave no line.
     */
    public void method_51427(class_1799 stack, int x, int y) { if (!stack.method_7960()) immediate.record("item " + stack); }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { return method_25303(renderer, text.getString(), x, y, color); }
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return renderer.method_27521(text, x, y, color, true, matrices.method_23760().method_23761(), immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
    }
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color); }
}
