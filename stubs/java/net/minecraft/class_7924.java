// Stand-in for Minecraft's RegistryKeys (class_7924).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7924 {
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(new class_2960("worldgen/biome"));
    public static final class_5321<class_2378<Codec<? extends class_1966>>> BIOME_SOURCE = class_5321.method_29180(new class_2960("worldgen/biome_source"));
    public static final class_5321<class_2378<class_5363>> DIMENSION = class_5321.method_29180(new class_2960("dimension"));
}
