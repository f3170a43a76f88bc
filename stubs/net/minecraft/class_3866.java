// Stand-in for Minecraft's FurnaceBlockEntity.
package net.minecraft;

public class class_3866 extends class_2609 {
    public class_3866(class_2338 pos, class_2680 state) { super(pos, state); }
}
