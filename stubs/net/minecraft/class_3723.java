// Stand-in for Minecraft's SmokerBlockEntity.
package net.minecraft;

public class class_3723 extends class_2609 {
    public class_3723(class_2338 pos, class_2680 state) { super(pos, state); }
}
