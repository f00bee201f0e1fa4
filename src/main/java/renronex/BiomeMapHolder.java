package renronex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Static, process-wide state: one painted map and one fallback source at a time, and each setter
 * replaces the previous value.
 */
public class BiomeMapHolder {
    // Dados originais do seu editor de Grid
    private static int[][] gridData;
    private static List<String> palette;
    private static class_2378<class_1959> biomeRegistry;

    // 1. FONTE ORIGINAL: Guardada para os biomas normais que você NÃO pintou
    private static class_1966 fallbackSource;

    /**
     * Keeps the given references, so later changes the caller makes to the grid or list show
     * through here. hasCustomMap becomes true only once all three are non-null.
     */
    public static void setMapData(int[][] grid, List<String> biomePalette, class_2378<class_1959> registry) {
        gridData = grid;
        palette = biomePalette;
        biomeRegistry = registry;
    }

    // Método chamado durante a injeção (CreateWorldScreenMixin)
    public static void setFallbackSource(class_1966 source) {
        fallbackSource = source;
    }

    public static class_1966 getFallbackSource() {
        return fallbackSource;
    }

    public static int[][] getGridData() { return gridData; }
    public static List<String> getPalette() { return palette; }

    // Verifica se há grid, paleta e registro de biomas definidos
    public static boolean hasCustomMap() {
        return gridData != null && palette != null && biomeRegistry != null;
    }

    /**
     * Devolve o holder do bioma no registro guardado.
     * Lança IllegalStateException se o registro ainda não foi definido.
     */
    public static class_6880<class_1959> getBiomeHolder(class_5321<class_1959> key) {
        if (biomeRegistry != null) return biomeRegistry.method_40290(key);
        throw new IllegalStateException("Registry not loaded");
    }

    /**
     * Retorna uma lista combinada (Custom + Vanilla) de biomas únicos.
     */
    public static Set<class_6880<class_1959>> getAllUsedBiomes() {
        // A set, so a holder present both in the palette and in the fallback source is kept once.
        Set<class_6880<class_1959>> biomes = new HashSet<>();

        // 1. Adiciona biomas selecionados no seu Grid Editor
        if (hasCustomMap()) {
            biomes.addAll(palette.stream()
                    .map(id -> {
                        // Each palette string is parsed as an identifier, and an id without a
                        // namespace falls under minecraft.
                        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, new class_2960(id));
                        return biomeRegistry.method_40290(key);
                    })
                    .collect(Collectors.toSet()));
        }

        // 2. Adiciona biomas da fonte original (Plains, Beach, etc.)
        if (fallbackSource != null) {
            // Without a fallback source only palette biomes are returned. With neither source, the
            // set is empty.
            biomes.addAll(fallbackSource.method_28443());
        }

        return biomes;
    }
}
