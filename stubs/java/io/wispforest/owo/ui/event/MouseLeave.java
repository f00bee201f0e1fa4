// Stand-in for owo-lib's MouseLeave event.
package io.wispforest.owo.ui.event;

public interface MouseLeave {
    void onMouseLeave();
}
