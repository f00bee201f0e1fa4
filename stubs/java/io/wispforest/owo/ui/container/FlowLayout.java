// Stand-in for owo-lib's FlowLayout: children one after another, down or across, with a gap between them.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowLayout extends BaseParentComponent {
    protected final List<Component> children = new ArrayList<>();
    protected final List<Component> childrenView = Collections.unmodifiableList(children);
    private final boolean vertical;
    private int gap;

    protected FlowLayout(Sizing horizontalSizing, Sizing verticalSizing, boolean vertical) {
        super(horizontalSizing, verticalSizing);
        this.vertical = vertical;
    }

    /**
     * Unlike owo-lib, which also asks for a new layout on each added child and dismounts the
     * children it clears, these two methods only change the list; the change shows once the
     * adapter next lays out the tree.
     */
    public FlowLayout child(Component child) {
        children.add(child);
        return this;
    }

    public FlowLayout clearChildren() {
        children.clear();
        return this;
    }

    public FlowLayout gap(int gap) {
        this.gap = gap;
        return this;
    }

    @Override
    public List<Component> children() {
        return childrenView;
    }

    @Override
    protected Size measure(List<Component> inLayout) {
        int along = Math.max(0, inLayout.size() - 1) * gap, across = 0;
        for (Component child : inLayout) {
            Insets margins = child.margins().get();
            int width = child.width() + margins.horizontal(), height = child.height() + margins.vertical();
            along += vertical ? height : width;
            across = Math.max(across, vertical ? width : height);
        }
        return vertical ? new Size(across, along) : new Size(along, across);
    }

    @Override
    protected void placeChildren(int innerX, int innerY, int innerWidth, int innerHeight, List<Component> inLayout) {
        int offset = vertical ? verticalAlignment.align(contentSize.height(), innerHeight) : horizontalAlignment.align(contentSize.width(), innerWidth);
        for (Component child : inLayout) {
            Insets margins = child.margins().get();
            int width = child.width() + margins.horizontal(), height = child.height() + margins.vertical();
            if (vertical) {
                child.mount(this, innerX + horizontalAlignment.align(width, innerWidth) + margins.left(), innerY + offset + margins.top());
                offset += height + gap;
            } else {
                child.mount(this, innerX + offset + margins.left(), innerY + verticalAlignment.align(height, innerHeight) + margins.top());
                offset += width + gap;
            }
        }
    }
}
