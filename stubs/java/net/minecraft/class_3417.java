// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

import java.util.Set;

public class class_3417 {
    /**
     * Its sound event has no id, unlike Minecraft's.
     */
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(
            class_5321.method_29179(class_5321.method_29180(new class_2960("sound_event")), new class_2960("ui.button.click")), new class_3414(), Set.of());
}
