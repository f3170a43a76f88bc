// Stand-in for Minecraft's TextRenderer: 6 px a character; what it draws is recorded with its position.
package net.minecraft;

import org.joml.Matrix4f;

public final class class_327 {
    public enum class_6415 { field_33994 } // normal layer

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }
    public int method_1727(String text) { return text.length() * 6; }
    public String method_27523(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width / 6))); }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        return method_27521(text.getString(), x, y, color, shadow, matrix, consumers, layer, background, light);
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        // Unlike Minecraft, nothing is drawn; only an Immediate provider gets a recorded line, at
        // rounded coordinates.
        if (consumers instanceof class_4597.class_4598 immediate) immediate.record("text " + text + " @" + Math.round(x) + "," + Math.round(y));
        return Math.round(x) + method_1727(text);
    }
}
