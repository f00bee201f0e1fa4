// Stand-in for Minecraft's TextRenderer (class_327): 6 pixels a character, font height 9, no drawing.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int method_30880(class_5481 text) {
        return method_1727(text.asString());
    }

    public int method_1727(String text) {
        return 6 * text.length();
    }

    /** Splits a text into its lines (at line breaks; the width is not reached by plain labels). */
    public List<class_5481> method_1728(class_2561 text, int width) {
        return Arrays.stream(text.getString().split("\n", -1)).map(line -> (class_5481) () -> line).toList();
    }
}
