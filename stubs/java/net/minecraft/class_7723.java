// Stand-in for Minecraft's DimensionOptionsRegistryHolder (class_7723).
package net.minecraft;

public record class_7723(class_2378<class_5363> comp_1014) {
}
