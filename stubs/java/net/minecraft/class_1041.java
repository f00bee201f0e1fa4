// Stand-in for Minecraft's Window (class_1041): 1280 x 720 at GUI scale 2.
package net.minecraft;

public final class class_1041 {
    public int method_4480() {
        return 1280;
    }

    public int method_4507() {
        return 720;
    }

    public double method_4495() {
        return 2;
    }

    public int method_4486() {
        return (int) (method_4480() / method_4495());
    }

    public int method_4502() {
        return (int) (method_4507() / method_4495());
    }
}
