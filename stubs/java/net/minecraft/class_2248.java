// Stand-in for Minecraft's Block (class_2248): its item has the block's id.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_1792 item;

    public class_2248(String path) {
        this.item = new class_1792(new class_2960(path));
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }
}
