// Stand-in for Minecraft's CampfireBlockEntity: its items and cooking times are in its NBT.
package net.minecraft;

public class class_3924 extends class_2586 {
    public class_3924(class_2338 pos, class_2680 state) { super(pos, state); }
}
