// Stand-in for owo-lib's Positioning: in the parent's layout, or absolute or relative inside the parent.
package io.wispforest.owo.ui.core;

public class Positioning {
    public final Type type;
    public final int x;
    public final int y;

    private Positioning(Type type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public static Positioning absolute(int xPixels, int yPixels) {
        return new Positioning(Type.ABSOLUTE, xPixels, yPixels);
    }

    public static Positioning relative(int xPercent, int yPercent) {
        return new Positioning(Type.RELATIVE, xPercent, yPercent);
    }

    public static Positioning layout() {
        return new Positioning(Type.LAYOUT, 0, 0);
    }

    public enum Type { RELATIVE, ABSOLUTE, LAYOUT }
}
