// Stand-in for Minecraft's FluidState: the fluid in a block, if any.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;
    public class_3610(class_3611 fluid) { this.fluid = fluid; }
    /**
     * Empty is null here, not Fluids.EMPTY.
     */
    public boolean method_15769() { return fluid == null; }
    public class_3611 method_15772() { return fluid; }
}
