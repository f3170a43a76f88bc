// Stand-in for Minecraft's Entity: a kind and a position.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private double x, y, z;

    public class_1297(class_1299<?> type) { this.type = type; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_1299<?> method_5864() { return type; }
    /**
     * Always the type's name; the game's getName prefers a custom name.
     */
    public class_2561 method_5477() { return type.method_5897(); }
    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
