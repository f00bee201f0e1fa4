// Stand-in for owo-lib's OwoUIDrawContext: the game's draw context, sharing its matrix stack.
package io.wispforest.owo.ui.core;

import net.minecraft.class_332;

public class OwoUIDrawContext extends class_332 {
    private OwoUIDrawContext(class_332 context) {
        super(context.method_51448());
    }

    public static OwoUIDrawContext of(class_332 context) {
        return context instanceof OwoUIDrawContext owo ? owo : new OwoUIDrawContext(context);
    }
}
