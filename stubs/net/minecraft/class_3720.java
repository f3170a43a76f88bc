// Stand-in for Minecraft's BlastFurnaceBlockEntity.
package net.minecraft;

public class class_3720 extends class_2609 {
    public class_3720(class_2338 pos, class_2680 state) { super(pos, state); }
}
