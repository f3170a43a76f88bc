// Stand-in for Minecraft's MutableText: a literal or translated part followed by the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String literal, key;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal, String key) { this.literal = literal; this.key = key; }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27692(class_124 formatting) { this.formatting = formatting; return this; }

    @Override public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : class_2477.translate(key));
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
