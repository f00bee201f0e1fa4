// Stand-in for owo-lib's Sizing: fixed pixels, content (with padding on each side) or a percentage of the space.
package io.wispforest.owo.ui.core;

import java.util.function.Function;

public class Sizing {
    public final Method method;
    public final int value;

    private Sizing(Method method, int value) {
        this.method = method;
        this.value = value;
    }

    public static Sizing fixed(int value) {
        return new Sizing(Method.FIXED, value);
    }

    public static Sizing content() {
        return new Sizing(Method.CONTENT, 0);
    }

    public static Sizing fill(int percent) {
        return new Sizing(Method.FILL, percent);
    }

    public boolean isContent() {
        return method == Method.CONTENT;
    }

    public int inflate(int space, Function<Sizing, Integer> contentSizeFunction) {
        return switch (method) {
            case FIXED -> value;
            case FILL -> Math.round(value / 100f * space);
            case CONTENT -> contentSizeFunction.apply(this) + 2 * value;
        };
    }

    public enum Method { FIXED, CONTENT, FILL }
}
