// Stand-in for Minecraft's Items (class_1802).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8705 = new class_1792(new class_2960("water_bucket"));
}
