// Stand-in for Minecraft's TextFieldWidget: typed text up to a length, shown or its placeholder.
package net.minecraft;

import java.util.function.Consumer;

public final class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); this.renderer = renderer; }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public String method_1882() { return text; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    /**
     * Appends at the end, whereas Minecraft's field inserts at the cursor and drops characters not
     * allowed in chat.
     */
    public void write(char character) { if (text.length() < maxLength) method_1852(text + character); }

    @Override protected void render(class_332 context) {
        context.method_25303(renderer, text.isEmpty() && placeholder != null ? placeholder.getString() : text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
