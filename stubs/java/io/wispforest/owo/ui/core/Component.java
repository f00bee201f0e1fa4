// Stand-in for owo-lib's Component: the members the sources and the stand-in's layout and input routing use.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.event.FocusGained;
import io.wispforest.owo.ui.event.FocusLost;
import io.wispforest.owo.ui.event.KeyPress;
import io.wispforest.owo.ui.event.MouseDown;
import io.wispforest.owo.ui.event.MouseDrag;
import io.wispforest.owo.ui.event.MouseEnter;
import io.wispforest.owo.ui.event.MouseLeave;
import io.wispforest.owo.ui.util.FocusHandler;
import io.wispforest.owo.util.EventSource;

import net.minecraft.class_2561;

public interface Component {
    FocusHandler focusHandler();

    Component positioning(Positioning positioning);

    AnimatableProperty<Positioning> positioning();

    Component margins(Insets margins);

    AnimatableProperty<Insets> margins();

    default Component sizing(Sizing horizontalSizing, Sizing verticalSizing) {
        horizontalSizing(horizontalSizing);
        verticalSizing(verticalSizing);
        return this;
    }

    Component horizontalSizing(Sizing horizontalSizing);

    Component verticalSizing(Sizing verticalSizing);

    Component tooltip(class_2561 tooltip);

    Component zIndex(int zIndex);

    int zIndex();

    void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta);

    default boolean isInBoundingBox(double x, double y) {
        return x >= x() && x < x() + width() && y >= y() && y < y() + height();
    }

    default boolean canFocus(FocusSource source) {
        return false;
    }

    void onFocusGained(FocusSource source);

    void onFocusLost();

    boolean onMouseDown(double mouseX, double mouseY, int button);

    boolean onMouseUp(double mouseX, double mouseY, int button);

    boolean onMouseScroll(double mouseX, double mouseY, double amount);

    boolean onMouseDrag(double mouseX, double mouseY, double deltaX, double deltaY, int button);

    boolean onKeyPress(int keyCode, int scanCode, int modifiers);

    boolean onCharTyped(char chr, int modifiers);

    EventSource<MouseDown> mouseDown();

    EventSource<MouseDrag> mouseDrag();

    EventSource<KeyPress> keyPress();

    EventSource<FocusGained> focusGained();

    EventSource<FocusLost> focusLost();

    EventSource<MouseEnter> mouseEnter();

    EventSource<MouseLeave> mouseLeave();

    int x();

    int y();

    int width();

    int height();

    void updateX(int x);

    void updateY(int y);

    default void moveTo(int x, int y) {
        updateX(x);
        updateY(y);
    }

    /** Works out this component's size in the given space (the stand-in lays every frame out anew). */
    void inflate(Size space);

    /** Places this component, margins included by the caller, and its children. */
    void mount(ParentComponent parent, int x, int y);

    /** Runs once a frame before drawing: hover changes fire their events here. */
    void update(float delta, int mouseX, int mouseY);

    enum FocusSource { MOUSE_CLICK, KEYBOARD_CYCLE }
}
