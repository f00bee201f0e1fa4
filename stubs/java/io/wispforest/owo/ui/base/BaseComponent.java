// Stand-in for owo-lib's BaseComponent: sizing, margins, positioning, events and hover.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.AnimatableProperty;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.event.FocusGained;
import io.wispforest.owo.ui.event.FocusLost;
import io.wispforest.owo.ui.event.KeyPress;
import io.wispforest.owo.ui.event.MouseDown;
import io.wispforest.owo.ui.event.MouseDrag;
import io.wispforest.owo.ui.event.MouseEnter;
import io.wispforest.owo.ui.event.MouseLeave;
import io.wispforest.owo.ui.util.FocusHandler;
import io.wispforest.owo.util.EventSource;

import net.minecraft.class_2561;

public abstract class BaseComponent implements Component {
    protected int x, y;
    protected int width, height;
    protected int zIndex;
    protected boolean mounted, hovered;
    protected ParentComponent parent;
    protected class_2561 tooltip;
    protected final AnimatableProperty<Insets> margins = new AnimatableProperty<>(Insets.none());
    protected final AnimatableProperty<Positioning> positioning = new AnimatableProperty<>(Positioning.layout());
    protected final AnimatableProperty<Sizing> horizontalSizing = new AnimatableProperty<>(Sizing.content());
    protected final AnimatableProperty<Sizing> verticalSizing = new AnimatableProperty<>(Sizing.content());
    private final EventSource<MouseDown> mouseDown = new EventSource<>();
    private final EventSource<MouseDrag> mouseDrag = new EventSource<>();
    private final EventSource<KeyPress> keyPress = new EventSource<>();
    private final EventSource<FocusGained> focusGained = new EventSource<>();
    private final EventSource<FocusLost> focusLost = new EventSource<>();
    private final EventSource<MouseEnter> mouseEnter = new EventSource<>();
    private final EventSource<MouseLeave> mouseLeave = new EventSource<>();

    protected int determineHorizontalContentSize(Sizing sizing) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not support content sizing");
    }

    protected int determineVerticalContentSize(Sizing sizing) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not support content sizing");
    }

    /** The adapter lays the whole tree out again on every frame, so a change needs no further notice. */
    protected void notifyParentIfMounted() {
    }

    @Override
    public void inflate(Size space) {
        Insets margins = this.margins.get();
        this.width = horizontalSizing.get().inflate(space.width() - margins.horizontal(), this::determineHorizontalContentSize);
        this.height = verticalSizing.get().inflate(space.height() - margins.vertical(), this::determineVerticalContentSize);
    }

    @Override
    public void mount(ParentComponent parent, int x, int y) {
        this.parent = parent;
        this.mounted = true;
        moveTo(x, y);
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        boolean now = isInBoundingBox(mouseX, mouseY);
        if (now == hovered) return;
        hovered = now;
        if (now) mouseEnter.fire(l -> { l.onMouseEnter(); return false; });
        else mouseLeave.fire(l -> { l.onMouseLeave(); return false; });
    }

    @Override public FocusHandler focusHandler() { return parent == null ? null : parent.focusHandler(); }

    @Override
    public BaseComponent positioning(Positioning positioning) {
        this.positioning.set(positioning);
        return this;
    }

    @Override public AnimatableProperty<Positioning> positioning() { return positioning; }

    @Override
    public BaseComponent margins(Insets margins) {
        this.margins.set(margins);
        return this;
    }

    @Override public AnimatableProperty<Insets> margins() { return margins; }

    @Override
    public Component horizontalSizing(Sizing horizontalSizing) {
        this.horizontalSizing.set(horizontalSizing);
        return this;
    }

    @Override
    public Component verticalSizing(Sizing verticalSizing) {
        this.verticalSizing.set(verticalSizing);
        return this;
    }

    @Override
    public Component tooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    @Override
    public Component zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override public int zIndex() { return zIndex; }

    @Override
    public void onFocusGained(FocusSource source) {
        focusGained.fire(l -> { l.onFocusGained(source); return false; });
    }

    @Override
    public void onFocusLost() {
        focusLost.fire(l -> { l.onFocusLost(); return false; });
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        return mouseDown.fire(l -> l.onMouseDown(mouseX, mouseY, button));
    }

    @Override
    public boolean onMouseDrag(double mouseX, double mouseY, double deltaX, double deltaY, int button) {
        return mouseDrag.fire(l -> l.onMouseDrag(mouseX, mouseY, deltaX, deltaY, button));
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        return keyPress.fire(l -> l.onKeyPress(keyCode, scanCode, modifiers));
    }

    /**
     * Mouse-up, scroll and typed characters reach no listeners and are always reported as
     * unhandled in this stub, whereas owo-lib's BaseComponent fires its mouseUp, mouseScroll and
     * charTyped events for them.
     */
    @Override public boolean onMouseUp(double mouseX, double mouseY, int button) { return false; }
    @Override public boolean onMouseScroll(double mouseX, double mouseY, double amount) { return false; }
    @Override public boolean onCharTyped(char chr, int modifiers) { return false; }

    @Override public EventSource<MouseDown> mouseDown() { return mouseDown; }
    @Override public EventSource<MouseDrag> mouseDrag() { return mouseDrag; }
    @Override public EventSource<KeyPress> keyPress() { return keyPress; }
    @Override public EventSource<FocusGained> focusGained() { return focusGained; }
    @Override public EventSource<FocusLost> focusLost() { return focusLost; }
    @Override public EventSource<MouseEnter> mouseEnter() { return mouseEnter; }
    @Override public EventSource<MouseLeave> mouseLeave() { return mouseLeave; }

    @Override public int x() { return x; }
    @Override public int y() { return y; }
    @Override public int width() { return width; }
    @Override public int height() { return height; }
    @Override public void updateX(int x) { this.x = x; }
    @Override public void updateY(int y) { this.y = y; }
}
