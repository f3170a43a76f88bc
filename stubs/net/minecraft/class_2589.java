// Stand-in for Minecraft's BrewingStandBlockEntity: three bottles, the ingredient and blaze powder.
package net.minecraft;

public class class_2589 extends class_2624 {
    public class_2589(class_2338 pos, class_2680 state) { super(pos, state, 5); }
}
