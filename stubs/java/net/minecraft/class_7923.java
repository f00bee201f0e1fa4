// Stand-in for Minecraft's Registries (class_7923): the static registries the sources fill.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7923 {
    public static final class_2378<Codec<? extends class_1966>> field_41156 = new class_2370<>(class_7924.BIOME_SOURCE);
}
