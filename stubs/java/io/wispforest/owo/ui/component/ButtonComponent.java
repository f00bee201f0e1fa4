// Stand-in for owo-lib's ButtonComponent: a vanilla button as a component, as wide as its text.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;

public class ButtonComponent extends class_4185 {
    protected ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        super(0, 0, 0, 0, message, button -> onPress.accept((ButtonComponent) button));
        sizing(Sizing.content(), Sizing.content());
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return class_310.method_1551().field_1772.method_1727(message.getString()) + 8;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return 20;
    }
}
