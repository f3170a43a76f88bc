// Stand-in for Minecraft's NativeImageBackedTexture.
package net.minecraft;

public final class class_1043 {
    private final class_1011 image;
    private boolean bilinear, mipmap;
    public class_1043(class_1011 image) { this.image = image; }
    /**
     * Only stores the flags here; the game also sets texture parameters.
     */
    public void method_4527(boolean bilinear, boolean mipmap) { this.bilinear = bilinear; this.mipmap = mipmap; }
}
