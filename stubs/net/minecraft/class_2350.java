// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
    DOWN(0, 0), UP(0, 0), NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);
    private final int offsetX, offsetZ;
    class_2350(int offsetX, int offsetZ) { this.offsetX = offsetX; this.offsetZ = offsetZ; }
    public int method_10148() { return offsetX; }
    public int method_10165() { return offsetZ; }
}
