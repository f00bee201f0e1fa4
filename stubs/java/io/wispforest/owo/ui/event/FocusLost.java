// Stand-in for owo-lib's FocusLost event.
package io.wispforest.owo.ui.event;

public interface FocusLost {
    void onFocusLost();
}
