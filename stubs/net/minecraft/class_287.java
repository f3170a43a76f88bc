// Stand-in for Minecraft's BufferBuilder: takes vertices and draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public final class class_287 implements class_4588 {
    public class_287(int capacity) {}
    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { return this; }
    @Override public class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }
    @Override public void method_1344() {}
}
