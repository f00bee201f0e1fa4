// Stand-in for owo-lib's ScrollContainer (vertical): shows its child shifted up by the scroll position, which
// follows the target offset on the next frame. The wheel and scrollTo(fraction) set the target.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Size;
import io.wispforest.owo.ui.core.Sizing;

import java.util.List;

import net.minecraft.class_3532;

public class ScrollContainer<C extends Component> extends BaseParentComponent {
    protected final C child;
    protected double scrollOffset;
    protected double currentScrollPosition;
    protected int maxScroll;
    protected int scrollStep = 15;

    protected ScrollContainer(Sizing horizontalSizing, Sizing verticalSizing, C child) {
        super(horizontalSizing, verticalSizing);
        this.child = child;
    }

    public ScrollContainer<C> scrollTo(double progress) {
        scrollOffset = maxScroll * progress;
        return this;
    }

    @Override
    public List<Component> children() {
        return List.of(child);
    }

    @Override
    protected Size measure(List<Component> inLayout) {
        Insets margins = child.margins().get();
        return new Size(child.width() + margins.horizontal(), child.height() + margins.vertical());
    }

    @Override
    protected void placeChildren(int innerX, int innerY, int innerWidth, int innerHeight, List<Component> inLayout) {
        Insets margins = child.margins().get();
        maxScroll = Math.max(0, child.height() + margins.vertical() - innerHeight);
        scrollOffset = class_3532.method_15350(scrollOffset, 0, maxScroll);
        currentScrollPosition = class_3532.method_15350(currentScrollPosition, 0, maxScroll);
        child.mount(this, innerX + margins.left(), innerY + margins.top() - (int) currentScrollPosition);
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        // The position jumps straight to the target on each update, whereas owo-lib eases it
        // toward the target over several frames.
        currentScrollPosition = scrollOffset;
        child.updateY(y + padding.get().top() + child.margins().get().top() - (int) currentScrollPosition);
        super.update(delta, mouseX, mouseY);
    }

    @Override
    public boolean onMouseScroll(double mouseX, double mouseY, double amount) {
        if (super.onMouseScroll(mouseX, mouseY, amount)) return true;
        scrollOffset = class_3532.method_15350(scrollOffset - amount * scrollStep, 0, maxScroll);
        return true;
    }
}
