// Stand-in for owo-lib's TextBoxComponent: a vanilla text field as a component that takes focus and reports changes.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.EventSource;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;

public class TextBoxComponent extends class_342 {
    private final EventSource<OnChanged> changedEvents = new EventSource<>();

    protected TextBoxComponent(Sizing horizontalSizing) {
        super(class_310.method_1551().field_1772, 0, 0, 0, 0, class_2561.method_43470(""));
        method_1863(value -> changedEvents.fire(l -> { l.onChanged(value); return false; }));
        sizing(horizontalSizing, Sizing.fixed(20));
    }

    public EventSource<OnChanged> onChanged() {
        return changedEvents;
    }

    public TextBoxComponent text(String text) {
        method_1852(text);
        method_1870();
        return this;
    }

    @Override
    public boolean canFocus(FocusSource source) {
        return true;
    }

    public interface OnChanged {
        void onChanged(String value);
    }
}
