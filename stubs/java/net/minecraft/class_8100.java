// Stand-in for Minecraft's WorldCreator (class_8100).
package net.minecraft;

public class class_8100 {
    /**
     * Set only at construction in this stub, whereas Minecraft's WorldCreator replaces its holder
     * when world options change.
     */
    private final class_7193 generatorOptionsHolder;

    public class_8100(class_7193 generatorOptionsHolder) {
        this.generatorOptionsHolder = generatorOptionsHolder;
    }

    public class_7193 method_48728() {
        return generatorOptionsHolder;
    }
}
