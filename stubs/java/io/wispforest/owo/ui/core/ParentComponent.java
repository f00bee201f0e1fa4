// Stand-in for owo-lib's ParentComponent.
package io.wispforest.owo.ui.core;

import java.util.List;

public interface ParentComponent extends Component {
    ParentComponent padding(Insets padding);

    ParentComponent surface(Surface surface);

    Surface surface();

    ParentComponent horizontalAlignment(HorizontalAlignment alignment);

    ParentComponent verticalAlignment(VerticalAlignment alignment);

    List<Component> children();

    /** The innermost component at the given point, or this one. */
    default Component childAt(int x, int y) {
        List<Component> children = children();
        for (int i = children.size() - 1; i >= 0; i--) {
            Component child = children.get(i);
            if (!child.isInBoundingBox(x, y)) continue;
            return child instanceof ParentComponent parent ? parent.childAt(x, y) : child;
        }
        // owo-lib gives null for a point outside this component; this stub gives this one even
        // then.
        return this;
    }
}
