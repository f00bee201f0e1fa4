/*
 * Label component that draws its wrapped text at an adjustable scale. scale() stores the factor
 * and asks the parent layout to measure again. The size overrides multiply the base label's
 * measured size by that factor. draw positions each line from the scaled widths and heights, so
 * the alignment inside the component box matches the scaled glyphs.
 */
package renronex.components;

import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class ScalableLabelComponent extends LabelComponent {
    private float scale = 1.0f;

    public ScalableLabelComponent(class_2561 text) {
        super(text);
    }

    public ScalableLabelComponent scale(float scale) {
        this.scale = scale;
        this.notifyParentIfMounted(); // Avisa o layout que o tamanho mudou
        return this;
    }

    /**
     * Casting truncates toward zero, so a 45 px wide label at scale 0.5 reports 22 px, not 23.
     */
    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return (int) (super.determineHorizontalContentSize(sizing) * scale);
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return (int) (super.determineVerticalContentSize(sizing) * scale);
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();

        // Desloca um pixel físico na vertical
        matrices.method_22904(0, 1d / class_310.method_1551().method_22683().method_4495(), 0);

        int x = this.x;
        int y = this.y;

        if (this.horizontalSizing.get().isContent()) {
            x += this.horizontalSizing.get().value;
        }
        if (this.verticalSizing.get().isContent()) {
            y += this.verticalSizing.get().value;
        }

        // Lines are spaced lineHeight + 2 apart, with no gap after the last line. For example, 3
        // lines of height 9 at scale 1.5 give (3*11 - 2) * 1.5 = 46.5, which truncates to 46.
        int contentHeight = (int) ((this.wrappedText.size() * (this.lineHeight() + 2) - 2) * this.scale);
        switch (verticalTextAlignment) {
            case CENTER -> y += (this.height - contentHeight) / 2;
            case BOTTOM -> y += this.height - contentHeight;
        }

        int finalX = x;
        int finalY = y;

        context.method_51741(() -> {
            for (int i = 0; i < this.wrappedText.size(); i++) {
                class_5481 renderText = this.wrappedText.get(i);
                int renderX = finalX;
                int textWidth = (int) (this.textRenderer.method_30880(renderText) * this.scale);

                switch (horizontalTextAlignment) {
                    case CENTER -> renderX += (this.width - textWidth) / 2;
                    case RIGHT -> renderX += this.width - textWidth;
                }

                int renderY = finalY + (int) (i * (this.lineHeight() + 2) * this.scale);
                // field_2000 = altura da fonte do textRenderer
                renderY = (int) (renderY + (this.lineHeight() - this.textRenderer.field_2000) * this.scale);

                // Each line is translated to its own origin and then scaled, so the text draws at
                // (0,0) in scaled space and renderX/renderY are not multiplied again.
                matrices.method_22903();
                matrices.method_46416(renderX, renderY, 0);
                matrices.method_22905(scale, scale, 1f);

                // Usa color.get() da propriedade de cor
                context.method_51430(this.textRenderer, renderText, 0, 0, this.color.get().argb(), this.shadow);

                matrices.method_22909();
            }
        });

        // Pops the outer push made before the one-pixel shift; pushes and pops must stay balanced
        // or later drawing inherits the offset.
        matrices.method_22909();
    }
}
