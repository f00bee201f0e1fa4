// Stand-in for owo-lib's AnimatableProperty: a value that is set at once (no animation).
package io.wispforest.owo.ui.core;

public class AnimatableProperty<A> {
    private A value;

    public AnimatableProperty(A value) {
        this.value = value;
    }

    public A get() {
        return value;
    }

    public void set(A value) {
        this.value = value;
    }
}
