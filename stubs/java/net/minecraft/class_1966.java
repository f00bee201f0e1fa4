// Stand-in for Minecraft's BiomeSource (class_1966): getBiomes collects biomeStream once, as the real one memoises it.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class class_1966 implements class_6780 {
    private Set<class_6880<class_1959>> biomes;

    protected abstract Codec<? extends class_1966> method_28442();

    protected abstract Stream<class_6880<class_1959>> method_49494();

    public Set<class_6880<class_1959>> method_28443() {
        if (biomes == null) biomes = method_49494().collect(Collectors.toCollection(LinkedHashSet::new));
        return biomes;
    }
}
