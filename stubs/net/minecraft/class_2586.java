// Stand-in for Minecraft's BlockEntity: a position, a state and the NBT data the host gives it.
package net.minecraft;

public class class_2586 {
    public final class_2487 nbt = new class_2487();
    private final class_2338 pos;
    private final class_2680 state;
    class_1937 world;

    public class_2586(class_2338 pos, class_2680 state) { this.pos = pos; this.state = state; }

    public class_2338 getPos() { return pos; }
    public class_2487 method_38244() { class_2487 written = nbt.copy(); writeNbt(written); return written; }
    protected void writeNbt(class_2487 nbt) {}
    public class_1937 method_10997() { return world; }
    public class_2680 method_11010() { return state; }
}
