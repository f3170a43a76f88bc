// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input, fuel and output slots.
package net.minecraft;

public abstract class class_2609 extends class_2624 {
    protected class_2609(class_2338 pos, class_2680 state) { super(pos, state, 3); }
}
