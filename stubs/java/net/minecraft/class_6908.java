// Stand-in for Minecraft's BiomeTags (class_6908).
package net.minecraft;

public class class_6908 {
    public static final class_6862<class_1959> field_37393 = new class_6862<>(class_7924.field_41236, new class_2960("is_overworld"));
}
