// Stand-in for Minecraft's BiomeKeys (class_1972).
package net.minecraft;

/**
 * Only four of the game's biome keys are defined here.
 */
public abstract class class_1972 {
    public static final class_5321<class_1959> field_9451 = of("plains");
    public static final class_5321<class_1959> field_28107 = of("dripstone_caves");
    public static final class_5321<class_1959> field_29218 = of("lush_caves");
    public static final class_5321<class_1959> field_37543 = of("deep_dark");

    private static class_5321<class_1959> of(String path) {
        return class_5321.method_29179(class_7924.field_41236, new class_2960(path));
    }
}
