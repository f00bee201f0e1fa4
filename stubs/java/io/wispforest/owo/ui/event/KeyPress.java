// Stand-in for owo-lib's KeyPress event.
package io.wispforest.owo.ui.event;

public interface KeyPress {
    boolean onKeyPress(int keyCode, int scanCode, int modifiers);
}
