/*
 * Builds the biome list offered in the editor from a registry access. It reads the biome registry,
 * filters entries through shouldInclude, and gives each remaining biome a display name, a color
 * and an icon, then sorts by name. A color comes from the fixed table when the path is listed.
 * Otherwise it comes from the biome's water color or a hash of the path, moved through hue and
 * brightness by ensureDistinctColor until it is at least 40 RGB units from every color already
 * taken. usedColors is shared across the loop, so the colors picked depend on registry iteration
 * order.
 */
package renronex.util;

import renronex.BiomeEditorScreen;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7924;

@Environment(EnvType.CLIENT)
public class BiomesList {
    // Primeira letra de cada palavra
    private static final Pattern WORD_PATTERN = Pattern.compile("\\b(\\w)");

    // Distância euclidiana mínima de 40 no espaço RGB para considerar "distinta"
    // Valor ao quadrado para evitar o uso de Math.sqrt
    private static final double MIN_COLOR_DISTANCE_SQ = 1600.0;

    /**
     * Fixed ARGB colors keyed by biome path, written as signed ints because a value with full
     * alpha is negative in int form. These colors skip the distinctness check and are never
     * compared with each other.
     */
    static final Map<String, Integer> biomesColor = Map.ofEntries(
            Map.entry("badlands", -4496096),
            Map.entry("bamboo_jungle", -12152270),
            Map.entry("beach", -2173012),
            Map.entry("birch_forest", -7816345),
            Map.entry("cherry_grove", -409628),
            Map.entry("cold_ocean", -14932130),
            Map.entry("dark_forest", -14732779),
            Map.entry("deep_cold_ocean", -15132332),
            Map.entry("deep_frozen_ocean", -16119254),
            Map.entry("deep_lukewarm_ocean", -15648944),
            Map.entry("deep_ocean", -15325622),
            Map.entry("desert", -8425132),
            Map.entry("eroded_badlands", -9617380),
            Map.entry("flower_forest", -6499707),
            Map.entry("forest", -9930656),
            Map.entry("frozen_ocean", -14671783),
            Map.entry("frozen_peaks", -3289140),
            Map.entry("frozen_river", -13553279),
            Map.entry("grove", -5460820),
            Map.entry("ice_spikes", -3806493),
            Map.entry("jagged_peaks", -7829368),
            Map.entry("jungle", -13583605),
            Map.entry("lukewarm_ocean", -14528400),
            Map.entry("mangrove_swamp", -9095116),
            Map.entry("meadow", -10245816),
            Map.entry("mushroom_fields", -9741734),
            Map.entry("ocean", -14598282),
            Map.entry("old_growth_birch_forest", -10124206),
            Map.entry("old_growth_pine_taiga", -13348304),
            Map.entry("old_growth_spruce_taiga", -12297919),
            Map.entry("plains", -10519476),
            Map.entry("river", -12760453),
            Map.entry("savanna", -5390507),
            Map.entry("savanna_plateau", -7956393),
            Map.entry("snowy_beach", -4146531),
            Map.entry("snowy_plains", -2822960),
            Map.entry("snowy_slopes", -5722709),
            Map.entry("snowy_taiga", -10193566),
            Map.entry("sparse_jungle", -10172609),
            Map.entry("stony_peaks", -8947594),
            Map.entry("stony_shore", -8947594),
            Map.entry("sunflower_plains", -7627133),
            Map.entry("swamp", -12894688),
            Map.entry("taiga", -11967929),
            Map.entry("warm_ocean", -14933963),
            Map.entry("windswept_forest", -9069708),
            Map.entry("windswept_gravelly_hills", -9410201),
            Map.entry("windswept_hills", -5461077),
            Map.entry("windswept_savanna", -8620229),
            Map.entry("wooded_badlands", -12309222)
    );

    /**
     * Returns an empty list when registryAccess is null. The registry entries are materialized
     * with toList before the loop. The final sort by name runs after all colors are assigned, so
     * it has no effect on which colors are chosen.
     */
    public static List<BiomeEditorScreen.BiomeEntry> getAllAllowedBiomes(class_5455 registryAccess) {
        List<BiomeEditorScreen.BiomeEntry> entries = new ArrayList<>(64);

        // Lista para rastrear cores já processadas e evitar repetição
        List<Integer> usedColors = new ArrayList<>(64);

        if (registryAccess == null) return entries;

        class_2378<class_1959> biomeRegistry = registryAccess.method_30530(class_7924.field_41236);

        for (class_6880.class_6883<class_1959> holder : biomeRegistry.method_40270().toList()) {
            if (!shouldInclude(holder)) continue;

            class_2960 id = holder.method_40237().method_29177();
            class_1959 biome = holder.comp_349();
            String path = id.method_12832();

            String name = formatBiomeName(path);

            Integer fixedColor = biomesColor.get(path);
            int finalColor;

            // Table colors go into usedColors unchecked. A later dynamic color is therefore pushed
            // away from them, but a dynamic color chosen earlier may still lie close to a table
            // color met later.
            if (fixedColor != null) {
                // Biomas da lista ganham prioridade, mas registramos a cor deles
                finalColor = fixedColor;
            } else {
                // Cor dinâmica garantindo que não seja parecida com nenhuma já usada
                int baseColor = getDynamicColor(path, biome);
                finalColor = ensureDistinctColor(baseColor, usedColors);
            }

            usedColors.add(finalColor); // Marca esta cor como ocupada

            class_1799 icon = getIconForBiome(path);
            entries.add(new BiomeEditorScreen.BiomeEntry(name, id.toString(), finalColor, icon));
        }

        entries.sort(Comparator.comparing(b -> b.name));
        return entries;
    }

    /**
     * Makes at most 50 adjustments. If none reaches the required distance, the last attempted
     * color is returned even though it is still too close. Alpha is forced opaque first, and
     * HSBtoRGB also returns an opaque value, so the result is always fully opaque.
     */
    private static int ensureDistinctColor(int candidateARGB, List<Integer> existingColors) {
        int current = candidateARGB | 0xFF000000; // Garante que o Alpha é 100%
        int attempts = 0;

        // Tenta ajustar o Hue se a cor for muito parecida com outra já existente
        while (attempts < 50 && isColorTooClose(current, existingColors)) {
            Color c = new Color(current);
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);

            // Muda o Matiz (Hue) por um valor crescente a cada tentativa
            // Isso "empurra" a cor pelo espectro até achar uma vaga
            float newHue = hsb[0] + 0.05f + (attempts * 0.02f);
            // The hue step grows 0.05, 0.07, 0.09 and so on across attempts, and a single
            // subtraction wraps it: 0.98 + 0.05 = 1.03 becomes 0.03. HSBtoRGB uses only the
            // fractional part of the hue in any case.
            if (newHue > 1.0f) newHue -= 1.0f;

            // Alterna o brilho em +0.1 / -0.1 a cada tentativa, limitado entre 0.4 e 1.0
            float newBrightness = class_3532.method_15363(hsb[2] + (attempts % 2 == 0 ? 0.1f : -0.1f), 0.4f, 1.0f);

            // Saturation is kept as it was. Brightness is recomputed from the current color each
            // pass, going +0.1 on even attempts and -0.1 on odd ones within 0.4..1.0, so it swings
            // between two values (for example 0.5 to 0.6 and back) while the hue keeps moving.
            current = Color.HSBtoRGB(newHue, hsb[1], newBrightness);
            attempts++;
        }
        return current;
    }

    /**
     * Compares RGB only and ignores alpha, returning true at the first existing color that is too
     * near; an empty list gives false. For example, (100,100,100) against (120,120,120) has
     * squared distance 1200, which is too close, while against (140,100,100) it is exactly 1600
     * and passes because the test is strict.
     */
    private static boolean isColorTooClose(int color, List<Integer> others) {
        // Extrai RGB da cor analisada
        int r1 = (color >> 16) & 0xFF;
        int g1 = (color >> 8) & 0xFF;
        int b1 = color & 0xFF;

        for (int other : others) {
            int r2 = (other >> 16) & 0xFF;
            int g2 = (other >> 8) & 0xFF;
            int b2 = other & 0xFF;

            // Calcula a distância euclidiana ao quadrado
            int dR = r2 - r1;
            int dG = g2 - g1;
            int dB = b2 - b1;
            // The largest possible sum is 3 * 255 * 255 = 195075, so the int products cannot
            // overflow before the widening to double.
            double distanceSq = dR * dR + dG * dG + dB * dB;

            if (distanceSq < MIN_COLOR_DISTANCE_SQ) {
                return true; // Cor muito parecida encontrada
            }
        }
        return false;
    }

    /**
     * Keeps only holders that carry the tag tested first. It then drops three specific keys,
     * compared by reference, and any path containing cave, underground or depths, or equal to
     * the_void.
     */
    private static boolean shouldInclude(class_6880.class_6883<class_1959> holder) {
        if (!holder.method_40220(class_6908.field_37393)) return false;
        class_5321<class_1959> key = holder.method_40237();
        if (key == class_1972.field_29218 || key == class_1972.field_28107 || key == class_1972.field_37543) return false;
        String path = key.method_29177().method_12832();
        return !path.contains("cave") && !path.contains("underground") && !path.contains("depths") && !path.equals("the_void");
    }

    /**
     * Example: old_growth_pine_taiga becomes "old growth pine taiga". Each match of \b(\w) is the
     * first character of a word and is upper-cased, while the text between matches is copied as
     * is, giving "Old Growth Pine Taiga".
     */
    private static String formatBiomeName(String path) {
        // Substitui underline por espaço e põe em maiúscula a primeira letra de cada palavra
        String cleanPath = path.replace("_", " ");
        Matcher matcher = WORD_PATTERN.matcher(cleanPath);

        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        while (matcher.find()) {
            sb.append(cleanPath, lastEnd, matcher.start());
            sb.append(matcher.group().toUpperCase());
            lastEnd = matcher.end();
        }
        sb.append(cleanPath.substring(lastEnd));
        return sb.toString();
    }

    /**
     * The biome color is forced opaque. When its RGB equals 0x3F76E4, the low 24 bits of the
     * path's hash are used instead, so biomes sharing that value start from different colors; the
     * result may still be adjusted by ensureDistinctColor.
     */
    private static int getDynamicColor(String path, class_1959 biome) {
        // Pega a cor da água do bioma (corrigindo a opacidade usando 0xFF000000)
        int dynamicColor = 0xFF000000 | biome.method_8687();

        // 4159204 (0x3F76E4) é a cor de água padrão, comum a muitos biomas
        if ((dynamicColor & 0xFFFFFF) == 0x3F76E4) {
            // Gera a cor usando o Hash do ID do bioma
            return 0xFF000000 | (path.hashCode() & 0xFFFFFF);
        }

        return dynamicColor;
    }

    /**
     * The first matching substring wins, so the order of tests decides the icon. cherry_grove gets
     * the cherry item, not the grove one. mangrove_swamp gets mangrove, not swamp. snowy_taiga
     * gets the snow item, not taiga. sunflower_plains matches plains before flower. Paths that
     * match nothing keep the default item.
     */
    private static class_1799 getIconForBiome(String path) {
        class_1792 item = class_2246.field_10219.method_8389(); // Grama padrão

        if (path.contains("desert")) {
            item = class_2246.field_10102.method_8389();
        } else if (path.contains("badlands") || path.contains("mesa")) {
            item = class_2246.field_10534.method_8389();
        } else if (path.contains("snow") || path.contains("ice") || path.contains("frozen")) {
            item = class_2246.field_10491.method_8389();
        } else if (path.contains("cherry") || path.contains("sakura")) {
            item = class_2246.field_42731.method_8389();
        } else if (path.contains("jungle")) {
            item = class_2246.field_10306.method_8389();
        } else if (path.contains("acacia") || path.contains("savanna")) {
            item = class_2246.field_10533.method_8389();
        } else if (path.contains("birch")) {
            item = class_2246.field_10511.method_8389();
        } else if (path.contains("dark_forest") || path.contains("roofed")) {
            item = class_2246.field_10010.method_8389();
        } else if (path.contains("taiga") || path.contains("spruce")) {
            item = class_2246.field_10037.method_8389();
        } else if (path.contains("mangrove")) {
            item = class_2246.field_37544.method_8389();
        } else if (path.contains("swamp")) {
            item = class_2246.field_10588.method_8389();
        } else if (path.contains("mushroom")) {
            item = class_2246.field_10402.method_8389();
        } else if (path.contains("ocean") || path.contains("river")) {
            item = class_1802.field_8705;
        } else if (path.contains("beach")) {
            item = class_2246.field_10102.method_8389();
        } else if (path.contains("stony")) {
            item = class_2246.field_10340.method_8389();
        } else if (path.contains("plains")) {
            item = class_2246.field_10219.method_8389();
        } else if (path.contains("flower")) {
            item = class_2246.field_10449.method_8389();
        } else if (path.contains("meadow")) {
            item = class_2246.field_10573.method_8389();
        } else if (path.contains("grove")) {
            item = class_2246.field_27879.method_8389();
        }

        // Wraps the chosen item in a fresh stack built with the one-argument constructor, so each
        // entry has its own stack.
        return new class_1799(item);
    }
}
