// Stand-in for owo-lib's OwoUIAdapter: the vanilla element that holds a UI tree, lays it out and draws it each
// frame, and passes the screen's input to its root.
package io.wispforest.owo.ui.core;

import java.util.function.BiFunction;

import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

public class OwoUIAdapter<R extends ParentComponent> implements class_364, class_4068, class_6379 {
    public final R rootComponent;
    protected int x, y, width, height;

    protected OwoUIAdapter(int x, int y, int width, int height, R rootComponent) {
        this.rootComponent = rootComponent;
        moveAndResize(x, y, width, height);
    }

    public static <R extends ParentComponent> OwoUIAdapter<R> create(class_437 screen, BiFunction<Sizing, Sizing, R> rootComponentMaker) {
        OwoUIAdapter<R> adapter = new OwoUIAdapter<>(0, 0, screen.field_22789, screen.field_22790, rootComponentMaker.apply(Sizing.fill(100), Sizing.fill(100)));
        screen.method_37063(adapter);
        screen.method_25395(adapter);
        return adapter;
    }

    public void moveAndResize(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void inflateAndMount() {
        rootComponent.inflate(new Size(width, height));
        rootComponent.mount(null, x, y);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike owo-lib, which lays the tree out again only after something in it has changed,
        // this stub inflates and mounts the whole tree before each update and draw.
        inflateAndMount();
        rootComponent.update(delta, mouseX, mouseY);
        rootComponent.draw(OwoUIDrawContext.of(context), mouseX, mouseY, delta, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        rootComponent.focusHandler().updateClickFocus(mouseX, mouseY);
        return rootComponent.onMouseDown(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return rootComponent.onMouseUp(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return rootComponent.onMouseScroll(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return rootComponent.onMouseDrag(mouseX, mouseY, deltaX, deltaY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return rootComponent.onKeyPress(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return rootComponent.onCharTyped(chr, modifiers);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return rootComponent.isInBoundingBox(mouseX, mouseY);
    }
}
