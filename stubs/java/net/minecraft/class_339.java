// Stand-in for Minecraft's ClickableWidget (class_339). owo-lib injects its Component interface into this
// class; here it extends owo-lib's BaseComponent stand-in for that, and passes owo input on to the vanilla handlers.
package net.minecraft;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

public abstract class class_339 extends BaseComponent implements class_4068, class_364, class_6379 {
    protected class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        sizing(Sizing.fixed(width), Sizing.fixed(height));
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // Only the bounds count here; in Minecraft the widget must also be active and visible.
        return isInBoundingBox(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No click sound plays here, unlike Minecraft, which plays it before running the click
        // handler.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        return method_25402(x + mouseX, y + mouseY, button) | super.onMouseDown(mouseX, mouseY, button);
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        return method_25404(keyCode, scanCode, modifiers) | super.onKeyPress(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean onCharTyped(char chr, int modifiers) {
        return method_25400(chr, modifiers);
    }

    @Override
    public void onFocusGained(FocusSource source) {
        method_25365(true);
        super.onFocusGained(source);
    }

    @Override
    public void onFocusLost() {
        method_25365(false);
        super.onFocusLost();
    }
}
