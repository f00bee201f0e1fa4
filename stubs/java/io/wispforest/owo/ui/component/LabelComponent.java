// Stand-in for owo-lib's LabelComponent: text in lines, measured by the font; drawing runs through draw callbacks.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.AnimatableProperty;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_5481;

public class LabelComponent extends BaseComponent {
    protected final class_327 textRenderer = class_310.method_1551().field_1772;
    protected class_2561 text;
    protected List<class_5481> wrappedText;
    protected VerticalAlignment verticalTextAlignment = VerticalAlignment.TOP;
    protected HorizontalAlignment horizontalTextAlignment = HorizontalAlignment.LEFT;
    protected final AnimatableProperty<Color> color = new AnimatableProperty<>(Color.WHITE);
    protected boolean shadow;
    protected int maxWidth = Integer.MAX_VALUE;

    protected LabelComponent(class_2561 text) {
        text(text);
    }

    public LabelComponent text(class_2561 text) {
        this.text = text;
        this.wrappedText = textRenderer.method_1728(text, maxWidth);
        notifyParentIfMounted();
        return this;
    }

    public class_2561 text() {
        return text;
    }

    public LabelComponent shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public LabelComponent color(Color color) {
        this.color.set(color);
        return this;
    }

    public LabelComponent horizontalTextAlignment(HorizontalAlignment alignment) {
        this.horizontalTextAlignment = alignment;
        return this;
    }

    public int lineHeight() {
        return textRenderer.field_2000;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return wrappedText.stream().mapToInt(textRenderer::method_30880).max().orElse(0);
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return wrappedText.size() * (lineHeight() + 2) - 2;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        context.method_51741(() -> {
            // Every line starts at x and runs down from y regardless of the text alignment,
            // whereas owo-lib offsets each line by its horizontal and vertical text alignment.
            for (int i = 0; i < wrappedText.size(); i++) {
                context.method_51430(textRenderer, wrappedText.get(i), x, y + i * (lineHeight() + 2), color.get().argb(), shadow);
            }
        });
    }

    @Override
    public String toString() {
        return "label \"" + text.getString() + "\"";
    }
}
