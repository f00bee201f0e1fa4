// Stand-in for owo-lib's BaseParentComponent: padding, surface, alignment, layout of children and the routing of
// input to them. The root of a tree owns the focus handler.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.AnimatableProperty;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;
import io.wispforest.owo.ui.util.FocusHandler;

import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

public abstract class BaseParentComponent extends BaseComponent implements ParentComponent {
    protected final AnimatableProperty<Insets> padding = new AnimatableProperty<>(Insets.none());
    protected Surface surface = Surface.BLANK;
    protected HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
    protected VerticalAlignment verticalAlignment = VerticalAlignment.TOP;
    protected FocusHandler focusHandler;
    protected Size contentSize = new Size(0, 0);

    protected BaseParentComponent(Sizing horizontalSizing, Sizing verticalSizing) {
        sizing(horizontalSizing, verticalSizing);
    }

    /** The size that the given children take together, padding aside. */
    protected abstract Size measure(List<Component> inLayout);

    /** Places the children that follow the layout inside the area within the padding. */
    protected abstract void placeChildren(int innerX, int innerY, int innerWidth, int innerHeight, List<Component> inLayout);

    private List<Component> inLayout() {
        return children().stream().filter(c -> c.positioning().get().type == Positioning.Type.LAYOUT).toList();
    }

    @Override
    public void inflate(Size space) {
        Insets margins = this.margins.get(), padding = this.padding.get();
        int width = space.width() - margins.horizontal(), height = space.height() - margins.vertical();
        Sizing horizontal = horizontalSizing.get(), vertical = verticalSizing.get();
        Size inner = new Size((horizontal.isContent() ? width : horizontal.inflate(width, null)) - padding.horizontal(),
                (vertical.isContent() ? height : vertical.inflate(height, null)) - padding.vertical());
        for (Component child : children()) child.inflate(inner);
        contentSize = measure(inLayout());
        super.inflate(space);
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return contentSize.width() + padding.get().horizontal();
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return contentSize.height() + padding.get().vertical();
    }

    @Override
    public void mount(ParentComponent parent, int x, int y) {
        super.mount(parent, x, y);
        if (parent == null && focusHandler == null) focusHandler = new FocusHandler(this);
        Insets padding = this.padding.get();
        int innerX = this.x + padding.left(), innerY = this.y + padding.top();
        int innerWidth = width - padding.horizontal(), innerHeight = height - padding.vertical();
        for (Component child : children()) {
            Positioning positioning = child.positioning().get();
            Insets margins = child.margins().get();
            int spareX = innerWidth - child.width() - margins.horizontal(), spareY = innerHeight - child.height() - margins.vertical();
            switch (positioning.type) {
                case ABSOLUTE -> child.mount(this, innerX + margins.left() + positioning.x, innerY + margins.top() + positioning.y);
                case RELATIVE -> child.mount(this, innerX + margins.left() + spareX * positioning.x / 100, innerY + margins.top() + spareY * positioning.y / 100);
                default -> { }
            }
        }
        placeChildren(innerX, innerY, innerWidth, innerHeight, inLayout());
    }

    @Override
    public void updateX(int x) {
        int delta = x - this.x;
        super.updateX(x);
        for (Component child : children()) child.updateX(child.x() + delta);
    }

    @Override
    public void updateY(int y) {
        int delta = y - this.y;
        super.updateY(y);
        for (Component child : children()) child.updateY(child.y() + delta);
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        super.update(delta, mouseX, mouseY);
        for (Component child : List.copyOf(children())) child.update(delta, mouseX, mouseY);
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        surface.draw(context, this);
        // Children are drawn without clipping to this component's bounds, whereas owo-lib scissors
        // them to the parent unless overflow is allowed.
        for (Component child : children().stream().sorted(Comparator.comparingInt(Component::zIndex)).toList()) {
            child.draw(context, mouseX, mouseY, partialTicks, delta);
        }
    }

    /** Offers the input to the children under the cursor, last first, with coordinates relative to each. */
    private boolean toChildUnder(double mouseX, double mouseY, BiPredicate<Component, double[]> input) {
        List<Component> children = List.copyOf(children());
        for (int i = children.size() - 1; i >= 0; i--) {
            Component child = children.get(i);
            double x = this.x + mouseX, y = this.y + mouseY;
            if (child.isInBoundingBox(x, y) && input.test(child, new double[]{x - child.x(), y - child.y()})) return true;
        }
        return false;
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        // This method never changes focus, whereas owo-lib's root first updates click focus from
        // the cursor position before offering the click to its children.
        return toChildUnder(mouseX, mouseY, (child, at) -> child.onMouseDown(at[0], at[1], button)) || super.onMouseDown(mouseX, mouseY, button);
    }

    @Override
    public boolean onMouseScroll(double mouseX, double mouseY, double amount) {
        return toChildUnder(mouseX, mouseY, (child, at) -> child.onMouseScroll(at[0], at[1], amount)) || super.onMouseScroll(mouseX, mouseY, amount);
    }

    /** Only the root has a focus handler: it passes releases, drags and keys to the focused component. */
    private Component focused() {
        return focusHandler == null || focusHandler.focused() == this ? null : focusHandler.focused();
    }

    @Override
    public boolean onMouseUp(double mouseX, double mouseY, int button) {
        Component focused = focused();
        return focused != null && focused.onMouseUp(x + mouseX - focused.x(), y + mouseY - focused.y(), button);
    }

    @Override
    public boolean onMouseDrag(double mouseX, double mouseY, double deltaX, double deltaY, int button) {
        Component focused = focused();
        if (focused != null && focused.onMouseDrag(x + mouseX - focused.x(), y + mouseY - focused.y(), deltaX, deltaY, button)) return true;
        return super.onMouseDrag(mouseX, mouseY, deltaX, deltaY, button);
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // Tab and Alt with an arrow key get no special handling here, whereas owo-lib's root uses
        // them to cycle focus and to move it between components.
        Component focused = focused();
        if (focused != null && focused.onKeyPress(keyCode, scanCode, modifiers)) return true;
        return super.onKeyPress(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean onCharTyped(char chr, int modifiers) {
        Component focused = focused();
        return focused != null && focused.onCharTyped(chr, modifiers);
    }

    @Override
    public FocusHandler focusHandler() {
        return parent == null ? focusHandler : parent.focusHandler();
    }

    @Override
    public BaseParentComponent margins(Insets margins) {
        super.margins(margins);
        return this;
    }

    @Override
    public ParentComponent padding(Insets padding) {
        this.padding.set(padding);
        return this;
    }

    @Override
    public ParentComponent surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    @Override public Surface surface() { return surface; }

    @Override
    public ParentComponent horizontalAlignment(HorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
        return this;
    }

    @Override
    public ParentComponent verticalAlignment(VerticalAlignment alignment) {
        this.verticalAlignment = alignment;
        return this;
    }
}
