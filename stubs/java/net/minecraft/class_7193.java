// Stand-in for Minecraft's GeneratorOptionsHolder (class_7193): the selected dimensions and the world's registries.
package net.minecraft;

public record class_7193(class_7723 comp_1028, class_5455.class_6890 registries) {
    public class_5455.class_6890 method_45689() {
        return registries;
    }
}
