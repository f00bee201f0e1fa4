// Stand-in for owo-lib's FocusHandler: the focused component of one UI tree.
package io.wispforest.owo.ui.util;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.ParentComponent;

public class FocusHandler {
    private final ParentComponent root;
    private Component focused;

    public FocusHandler(ParentComponent root) {
        this.root = root;
    }

    public void focus(Component component, Component.FocusSource source) {
        if (component == focused) return;
        Component old = focused;
        focused = component;
        if (old != null) old.onFocusLost();
        if (component != null) component.onFocusGained(source);
    }

    public Component focused() {
        return focused;
    }

    /** A press focuses the component under it when that one can take focus, and clears the focus otherwise. */
    public void updateClickFocus(double mouseX, double mouseY) {
        Component clicked = root.childAt((int) mouseX, (int) mouseY);
        focus(clicked.canFocus(Component.FocusSource.MOUSE_CLICK) ? clicked : null, Component.FocusSource.MOUSE_CLICK);
    }
}
