// Stand-in for owo-lib's VerticalAlignment.
package io.wispforest.owo.ui.core;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM;

    /** Where a component of the given size starts in the given space. */
    public int align(int componentHeight, int span) {
        return switch (this) {
            case TOP -> 0;
            case CENTER -> (span - componentHeight) / 2;
            case BOTTOM -> span - componentHeight;
        };
    }
}
