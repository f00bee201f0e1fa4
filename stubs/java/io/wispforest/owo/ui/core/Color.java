// Stand-in for owo-lib's Color.
package io.wispforest.owo.ui.core;

public record Color(float red, float green, float blue, float alpha) {
    public static final Color WHITE = ofArgb(0xFFFFFFFF);

    public static Color ofArgb(int argb) {
        return new Color((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f, (argb >>> 24) / 255f);
    }

    public int argb() {
        return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }
}
