// Stand-in for owo-lib's HorizontalAlignment.
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT;

    /** Where a component of the given size starts in the given space. */
    public int align(int componentWidth, int span) {
        return switch (this) {
            case LEFT -> 0;
            case CENTER -> (span - componentWidth) / 2;
            case RIGHT -> span - componentWidth;
        };
    }
}
