// Stand-in for owo-lib's ItemComponent: a 16 x 16 item icon.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import net.minecraft.class_1799;

public class ItemComponent extends BaseComponent {
    protected class_1799 stack;

    protected ItemComponent(class_1799 stack) {
        this.stack = stack;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return 16;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return 16;
    }

    /**
     * Draws nothing, whereas owo-lib's ItemComponent renders the stack here.
     */
    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
    }

    @Override
    public String toString() {
        return "item " + stack.method_7909();
    }
}
