// Stand-in for owo-lib's StackLayout: children on top of each other, each aligned on its own.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StackLayout extends BaseParentComponent {
    protected final List<Component> children = new ArrayList<>();

    protected StackLayout(Sizing horizontalSizing, Sizing verticalSizing) {
        super(horizontalSizing, verticalSizing);
    }

    /**
     * owo-lib also asks for a new layout when a child is added; this stub only adds it to the
     * list.
     */
    public StackLayout child(Component child) {
        children.add(child);
        return this;
    }

    @Override
    public List<Component> children() {
        return Collections.unmodifiableList(children);
    }

    @Override
    protected Size measure(List<Component> inLayout) {
        int width = 0, height = 0;
        for (Component child : inLayout) {
            width = Math.max(width, child.width() + child.margins().get().horizontal());
            height = Math.max(height, child.height() + child.margins().get().vertical());
        }
        return new Size(width, height);
    }

    @Override
    protected void placeChildren(int innerX, int innerY, int innerWidth, int innerHeight, List<Component> inLayout) {
        for (Component child : inLayout) {
            Insets margins = child.margins().get();
            child.mount(this, innerX + horizontalAlignment.align(child.width() + margins.horizontal(), innerWidth) + margins.left(),
                    innerY + verticalAlignment.align(child.height() + margins.vertical(), innerHeight) + margins.top());
        }
    }
}
