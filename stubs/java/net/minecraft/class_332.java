// Stand-in for Minecraft's DrawContext (class_332): no drawing; it keeps the matrix stack and runs draw callbacks.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices;

    public class_332() {
        this(new class_4587());
    }

    protected class_332(class_4587 matrices) {
        this.matrices = matrices;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_30880(text);
    }

    public void method_51741(Runnable drawCallback) {
        drawCallback.run();
    }
}
