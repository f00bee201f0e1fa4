// Stand-in for Minecraft's Blocks (class_2246): the blocks the sources name.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10010 = new class_2248("dark_oak_log");
    public static final class_2248 field_10037 = new class_2248("spruce_log");
    public static final class_2248 field_10102 = new class_2248("sand");
    public static final class_2248 field_10219 = new class_2248("grass_block");
    public static final class_2248 field_10306 = new class_2248("jungle_log");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10402 = new class_2248("mycelium");
    public static final class_2248 field_10449 = new class_2248("poppy");
    public static final class_2248 field_10491 = new class_2248("snow_block");
    public static final class_2248 field_10511 = new class_2248("birch_log");
    public static final class_2248 field_10533 = new class_2248("acacia_log");
    public static final class_2248 field_10534 = new class_2248("red_sand");
    public static final class_2248 field_10573 = new class_2248("azure_bluet");
    public static final class_2248 field_10588 = new class_2248("lily_pad");
    /**
     * This block's item here has the id powder_snow, whereas in the game the powder snow block's
     * item is the powder snow bucket.
     */
    public static final class_2248 field_27879 = new class_2248("powder_snow");
    public static final class_2248 field_37544 = new class_2248("mangrove_propagule");
    public static final class_2248 field_42731 = new class_2248("cherry_leaves");
}
