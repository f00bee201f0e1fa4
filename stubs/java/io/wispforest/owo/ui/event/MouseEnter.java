// Stand-in for owo-lib's MouseEnter event.
package io.wispforest.owo.ui.event;

public interface MouseEnter {
    void onMouseEnter();
}
