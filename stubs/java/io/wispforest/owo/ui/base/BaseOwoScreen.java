// Stand-in for owo-lib's BaseOwoScreen: a screen whose content is one owo UI tree behind an adapter.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.ParentComponent;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_437;

public abstract class BaseOwoScreen<R extends ParentComponent> extends class_437 {
    protected OwoUIAdapter<R> uiAdapter = null;

    protected BaseOwoScreen(class_2561 title) {
        super(title);
    }

    protected BaseOwoScreen() {
        this(class_2561.method_43470(""));
    }

    protected abstract OwoUIAdapter<R> createAdapter();

    protected abstract void build(R rootComponent);

    @Override
    protected void method_25426() {
        if (uiAdapter == null) {
            // An exception thrown by createAdapter or build propagates out of this method, whereas
            // owo-lib catches it, logs and reports it, and marks the screen invalid.
            uiAdapter = createAdapter();
            build(uiAdapter.rootComponent);
            uiAdapter.inflateAndMount();
        } else {
            uiAdapter.moveAndResize(0, 0, field_22789, field_22790);
            method_37063(uiAdapter);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // A focused text box takes every key unless Ctrl is held (owo-lib injects GreedyInputComponent into it).
        Component focused = uiAdapter.rootComponent.focusHandler().focused();
        if ((modifiers & 2) == 0 && focused instanceof class_342) return focused.onKeyPress(keyCode, scanCode, modifiers);
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return uiAdapter.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public class_364 method_25399() {
        return uiAdapter;
    }
}
