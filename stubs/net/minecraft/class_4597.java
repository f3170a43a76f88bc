// Stand-in for Minecraft's VertexConsumerProvider; its Immediate keeps as lines what was drawn through it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_287 buffer) { return new class_4598(buffer); }

    final class class_4598 implements class_4597 {
        public final List<String> lines = new ArrayList<>();
        private final class_287 buffer;

        class_4598(class_287 buffer) { this.buffer = buffer; }

        @Override public class_4588 getBuffer(class_1921 layer) { return buffer; }
        public void record(String line) { lines.add(line); }
        // Nothing to send to a GPU: the lines are already kept
        public void method_22993() {}
    }
}
