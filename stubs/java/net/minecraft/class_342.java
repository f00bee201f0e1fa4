// Stand-in for Minecraft's TextFieldWidget (class_342): typing, backspace, a maximum length and a change listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private int editableColor = 0xE0E0E0;
    private boolean drawsBackground = true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        this.cursor = this.text.length();
        changed();
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1870() {
        cursor = 0;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1868(int editableColor) {
        this.editableColor = editableColor;
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY)) return false;
        int start = x + (drawsBackground ? 4 : 0);
        // This stub places the cursor at 6 pixels a character with rounding. Minecraft's field
        // instead trims the visible text to the click offset and counts the characters scrolled
        // off to the left.
        cursor = class_3532.method_15340((int) Math.round((mouseX - start) / textRenderer.method_1727("a")), 0, text.length());
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370()) return false;
        if (text.length() < maxLength) {
            text = text.substring(0, cursor) + chr + text.substring(cursor);
            cursor++;
            changed();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace (key 259) is handled; Minecraft's field also handles delete, arrows,
        // home, end, selection and clipboard keys.
        if (!method_25370() || keyCode != 259) return false;
        if (cursor > 0) {
            text = text.substring(0, cursor - 1) + text.substring(cursor);
            cursor--;
            changed();
        }
        return true;
    }

    @Override
    public String toString() {
        return String.format("textbox \"%s\" #%08X", text, editableColor);
    }
}
