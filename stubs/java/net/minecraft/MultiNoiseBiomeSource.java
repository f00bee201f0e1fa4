// Stand-in for Minecraft's vanilla overworld biome source (MultiNoiseBiomeSource): instead of noise it gives
// each 256 x 256-block square one of its biomes, picked from the square's coordinates.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.stream.Stream;

public class MultiNoiseBiomeSource extends class_1966 {
    static final Codec<MultiNoiseBiomeSource> CODEC = MapCodec.unit(() -> new MultiNoiseBiomeSource(List.of())).codec();
    private final List<class_6880<class_1959>> biomes;

    public MultiNoiseBiomeSource(List<class_6880<class_1959>> biomes) {
        this.biomes = biomes;
    }

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        return biomes.stream();
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
        // x and z count 4-block cells, so 64 of them make a 256-block square.
        int square = Math.floorDiv(x, 64) * 7 + Math.floorDiv(z, 64) * 13;
        return biomes.get(Math.floorMod(square, biomes.size()));
    }
}
