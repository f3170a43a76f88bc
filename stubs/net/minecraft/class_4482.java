// Stand-in for Minecraft's BeehiveBlockEntity: its bees are in its NBT.
package net.minecraft;

public class class_4482 extends class_2586 {
    public class_4482(class_2338 pos, class_2680 state) { super(pos, state); }
}
