// Stand-in for Minecraft's NativeImage: ARGB pixels in memory.
package net.minecraft;

public final class class_1011 {
    private final int width;
    private final int[] pixels;

    /**
     * Ignores useStb; pixels sit in a Java array, not in native memory as in the game.
     */
    public class_1011(int width, int height, boolean useStb) { this.width = width; pixels = new int[width * height]; }

    public void method_4305(int x, int y, int color) { pixels[y * width + x] = color; }
    public void method_4326(int x, int y, int width, int height, int color) {
        for (int row = y; row < y + height; row++) for (int column = x; column < x + width; column++) method_4305(column, row, color);
    }
}
