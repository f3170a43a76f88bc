// Stand-in for Minecraft's ClickableWidget: a box with a message.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;
    public final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    /**
     * No active or visible check, unlike Minecraft's mouse-over test.
     */
    public boolean contains(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    protected void onClick() {}
    protected abstract void render(class_332 context);
}
