// Stand-in for Minecraft's Biome (class_1959): only its water colour.
package net.minecraft;

public final class class_1959 {
    private final int waterColor;

    public class_1959(int waterColor) {
        this.waterColor = waterColor;
    }

    public int method_8687() {
        return waterColor;
    }
}
