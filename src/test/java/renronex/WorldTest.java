package renronex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renronex.world.gen.BlueprintBiomeSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.MultiNoiseBiomeSource;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_525;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/**
 * Checks the world that Create New World builds. With no painted map the overworld keeps its
 * vanilla source; with a map it gets BlueprintBiomeSource, which answers painted chunks from the
 * palette and everything else from the fallback source kept from the class_525 screen's settings.
 * Some tests set BiomeMapHolder directly to give exact grids and palettes.
 */
class WorldTest {
    /**
     * Casts to the reference holder to read its key's id, so any other kind of holder throws
     * ClassCastException.
     */
    static String id(class_6880<class_1959> biome) {
        return ((class_6880.class_6883<class_1959>) biome).method_40237().method_29177().toString();
    }

    static class_1966 worldSource() {
        return class_310.method_1551().method_1576().getOverworldGenerator().method_12098();
    }

    static class_1966 selectedOverworldSource() {
        return ((class_525) class_310.method_1551().field_1755).method_48657().method_48728().comp_1028().comp_1014()
                .method_29107(class_5363.field_25412).comp_1013().method_12098();
    }

    /**
     * Shifting by 2 turns block coordinates into the four-block units the source takes, rounding
     * down for negatives: -4097 >> 2 is -1025.
     */
    static String vanilla(int blockX, int blockZ) {
        return id(BiomeMapHolder.getFallbackSource().method_38109(blockX >> 2, 16, blockZ >> 2, new class_6544.class_6552()));
    }

    static class_2378<class_1959> biomes() {
        return ((class_525) class_310.method_1551().field_1755).method_48657().method_48728().method_45689().method_30530(class_7924.field_41236);
    }

    static class_6880<class_1959> biome(String path) {
        return biomes().method_40290(class_5321.method_29179(class_7924.field_41236, new class_2960(path)));
    }

    @Test
    void withoutAMapTheWorldKeepsItsVanillaSource() {
        // Both holder values are cleared first, since other tests leave a map and a fallback in
        // this shared state.
        BiomeMapHolder.setMapData(null, null, null);
        BiomeMapHolder.setFallbackSource(null);
        Game game = new Game().click("\"Create New World\"");
        assertInstanceOf(MultiNoiseBiomeSource.class, worldSource());
        assertNull(BiomeMapHolder.getFallbackSource());
        // Block (3, 3) lies in unit (0, 0), so the host's biome command must match a direct query
        // at that point.
        assertEquals(id(worldSource().method_38109(0, 16, 0, new class_6544.class_6552())) + "\n", game.run("biome 3 3"));
    }

    @Test
    void paintedChunksGiveTheirBiomesAndTheRestStaysVanilla() throws Exception {
        Game game = new Game();
        class_1966 vanillaSource = selectedOverworldSource();
        game.openEditor().paint(0, 0).paint(6, 8).paint(15, 15).click("\"Badlands\"").paint(8, 6).click("\"Done\"");
        game.click("\"Create New World\"");

        assertInstanceOf(BlueprintBiomeSource.class, worldSource());
        assertSame(vanillaSource, BiomeMapHolder.getFallbackSource());
        Method codec = class_1966.class.getDeclaredMethod("method_28442");
        codec.setAccessible(true);
        assertSame(class_7923.field_41156.method_29107(class_5321.method_29179(class_7924.BIOME_SOURCE, new class_2960("renronex", "blueprint_source"))), codec.invoke(worldSource()));

        // Chunk (10, -40) lies in cell (6, 8), chunk (-40, 10) in cell (8, 6).
        assertEquals("minecraft:plains\n", game.run("biome 160 -640"));
        assertEquals("minecraft:badlands\n", game.run("biome -640 160"));
        // Block -4096 is chunk -256, the grid's first row and column, which lies inside painted
        // cell (0, 0); block 4095 is chunk 255, the last, inside (15, 15).
        assertEquals("minecraft:plains\n", game.run("biome -4096 -4096"));
        assertEquals("minecraft:plains\n", game.run("biome 4095 4095"));
        // Each point is either unpainted or outside the 512 chunks the grid covers: block 0 lies
        // in unpainted cell (8, 8), while -4097 and 4096 are each one block past an end.
        for (int[] at : new int[][]{{0, 0}, {-4097, -4096}, {4096, 4095}, {100000, -100000}}) {
            assertEquals(vanilla(at[0], at[1]) + "\n", game.run("biome " + at[0] + " " + at[1]));
        }
    }

    @Test
    void cellsOutsideThePaletteOrWithoutFallbackGivePlains() {
        new Game();
        int[][] grid = new int[512][512];
        // Indexes are [z][x] with chunk 0 at 256; the value 2 names palette index 1, which a
        // one-entry palette does not have.
        grid[256][256] = 2;
        grid[256][257] = 1;
        BiomeMapHolder.setMapData(grid, List.of("minecraft:desert"), biomes());
        BiomeMapHolder.setFallbackSource(null);
        BlueprintBiomeSource source = new BlueprintBiomeSource();
        // Unit 0 is chunk 0, outside the palette, so it gives plains. Unit 4 is block 16, chunk 1,
        // with value 1, so it gives desert. Unit -1 is block -4, chunk -1, which is unpainted, and
        // with no fallback it also gives plains.
        assertEquals("minecraft:plains", id(source.method_38109(0, 0, 0, new class_6544.class_6552())));
        assertEquals("minecraft:desert", id(source.method_38109(4, 0, 0, new class_6544.class_6552())));
        assertEquals("minecraft:plains", id(source.method_38109(-1, 0, 0, new class_6544.class_6552())));
    }

    @Test
    void possibleBiomesArePaletteAndFallbackTogether() {
        new Game();
        // The bare "plains" and the fallback's plains come out as the same id in the set.
        BiomeMapHolder.setMapData(new int[512][512], List.of("minecraft:desert", "plains"), biomes());
        BiomeMapHolder.setFallbackSource(new MultiNoiseBiomeSource(List.of(biome("plains"), biome("taiga"))));
        Set<String> ids = new BlueprintBiomeSource().method_28443().stream().map(WorldTest::id).collect(Collectors.toSet());
        assertEquals(Set.of("minecraft:desert", "minecraft:plains", "minecraft:taiga"), ids);
    }

    @Test
    void theServerHandlerLogsTheSenderAndPaletteSize() {
        new Game().click("\"Create New World\"");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // The stub channel's send calls the serverbound handler at once, so the log is
            // complete when send returns; ": 3" below is the size of the three-name palette.
            BiomeNetwork.CHANNEL.clientHandle().send(new BiomeNetwork.BiomeGridPacket(new int[0], List.of("a", "b", "c")));
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("Player"), log.toString());
        assertTrue(log.toString().contains(": 3"), log.toString());
    }
}
