// Stand-in for Minecraft's DimensionOptions (class_5363): the dimension's chunk generator.
package net.minecraft;

public record class_5363(class_2794 comp_1013) {
    public static final class_5321<class_5363> field_25412 = class_5321.method_29179(class_7924.DIMENSION, new class_2960("overworld"));
}
