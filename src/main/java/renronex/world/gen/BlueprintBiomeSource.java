/*
 * Picks the biome at each quarter-block position from a static grid held by BiomeMapHolder,
 * centred on the world origin. A non-zero cell names a palette entry whose biome ID is turned into
 * a registry key and resolved through the holder. Positions off the grid, on zero cells or on bad
 * palette indices go to the holder's fallback source, or to one fixed biome when no fallback is
 * set.
 */
package renronex.world.gen;

import renronex.BiomeMapHolder;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class BlueprintBiomeSource extends class_1966 {

    /**
     * The unit codec stores no fields, so a decoded instance always reads its map from the shared
     * holder.
     */
    public static final Codec<BlueprintBiomeSource> CODEC = MapCodec.unit(BlueprintBiomeSource::new).codec();

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        // The possible-biome list comes from the holder, so it only matches the grid once the
        // holder has been filled.
        return BiomeMapHolder.getAllUsedBiomes().stream();
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        if (!BiomeMapHolder.hasCustomMap()) {
            return getVanillaBiome(x, y, z, sampler);
        }

        int[][] gridData = BiomeMapHolder.getGridData();
        // Indexed [z][x], as the editor writes it. The grid needs at least one row, since
        // gridData[0] supplies its width.
        int width = gridData[0].length;
        int height = gridData.length;

        // 1. 坐标换算
        // x, z 是 4格精度 (BiomeCoord)
        // 转换成 16格精度 (ChunkCoord) 来匹配网格数据
        int chunkX = x >> 2; // 相当于 x / 4
        // The arithmetic shift floors negative values, so x = -1 gives chunkX = -1, not 0.
        int chunkZ = z >> 2; // 相当于 z / 4

        // 2. 附加偏移量
        // 网格以世界原点(0,0)为中心
        // 中心索引 = 数组长度 / 2
        int gridX = chunkX + (width / 2);
        // With width 8, chunkX -4 maps to column 0 and chunkX 3 to column 7, while chunkX 4 falls
        // off the grid.
        int gridZ = chunkZ + (height / 2);

        // 3. 越界检查
        // 坐标没有落在图内时回退到原版生物群系
        if (gridX < 0 || gridX >= width || gridZ < 0 || gridZ >= height) {
            return getVanillaBiome(x, y, z, sampler);
        }

        // 4. 索引修正
        // 0 表示未覆盖; 否则 = paletteIndex + 1
        int cellValue = gridData[gridZ][gridX];

        if (cellValue == 0) {
            // 区域未覆盖，回退到原版生物群系
            return getVanillaBiome(x, y, z, sampler);
        }

        // 关键：要减去 1 才是真正的 Palette 索引
        int paletteIndex = cellValue - 1;

        // 安全检查索引
        if (paletteIndex >= 0 && paletteIndex < BiomeMapHolder.getPalette().size()) {
            String biomeId = BiomeMapHolder.getPalette().get(paletteIndex);

            // 转为[游戏可用的REGISTRY_KEY]
            class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, new class_2960(biomeId));
            return BiomeMapHolder.getBiomeHolder(key);
        }

        // 调色板索引无效，也回退到vanilla，避免崩溃
        return getVanillaBiome(x, y, z, sampler);
    }

    /**
     * The fixed biome is only used when the holder has no fallback source.
     */
    private class_6880<class_1959> getVanillaBiome(int x, int y, int z, class_6544.class_6552 sampler) {
        class_1966 fallback = BiomeMapHolder.getFallbackSource();
        if (fallback != null) {
            return fallback.method_38109(x, y, z, sampler);
        }
        // 内置安全措施，防止vanilla source不在
        return BiomeMapHolder.getBiomeHolder(class_1972.field_9451);
    }
}
