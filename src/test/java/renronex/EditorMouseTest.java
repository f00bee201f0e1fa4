/*
 * Checks the biome list that BiomesList builds from the game's registries, and the editor's
 * pointer tools driven through Game: selecting and painting, drag strokes, eraser and bucket, the
 * size slider, zoom buttons, panning and hover text. Painted results are read back as each cell's
 * shown line, whose first 14 characters give its colour. Done or Cancel decides whether
 * BiomeMapHolder receives the grid and palette. The colour constants and within are also used by
 * EditorKeysTest.
 */
package renronex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renronex.util.BiomesList;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6908;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class EditorMouseTest {
    /**
     * Each is the first 14 characters of a cell line, "flat " followed by an ARGB colour; EMPTY,
     * opaque black, is what an unpainted cell shows.
     */
    static final String PLAINS = "flat #FF5F7C4C", BADLANDS = "flat #FFBB6520", EMPTY = "flat #FF000000";

    /**
     * Compares the vertical axis only: it is true when inner's top lies within outer's height, so
     * an entry counts as being in the outlined row whatever its x or its own height.
     */
    static boolean within(int[] inner, int[] outer) {
        return inner[1] >= outer[1] && inner[1] < outer[1] + outer[3];
    }

    @Test
    void listHoldsTheOverworldSurfaceBiomesByName() {
        new Game();
        class_5455 registries = ((class_525) class_310.method_1551().field_1755).method_48657().method_48728().method_45689();
        List<BiomeEditorScreen.BiomeEntry> list = BiomesList.getAllAllowedBiomes(registries);
        List<String> names = list.stream().map(b -> b.name).toList();

        assertEquals(50, list.size());
        assertEquals(names.stream().sorted().toList(), names);
        assertTrue(names.contains("Old Growth Pine Taiga"));
        assertTrue(list.stream().noneMatch(b -> b.id.contains("cave") || b.id.contains("deep_dark") || b.id.contains("nether") || b.id.contains("void")));
        // -10519476 is 0xFF5F7C4C read as a signed int, the same colour PLAINS shows on a painted
        // cell.
        assertEquals(-10519476, list.stream().filter(b -> b.id.equals("minecraft:plains")).findFirst().orElseThrow().color);
    }

    @Test
    void coloursOfUnlistedBiomesAreKeptApart() {
        // Two entries share the colour 0x123456 and a third has 0x3F76E4; all three carry the same
        // tag set.
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236);
        for (String id : List.of("test:first", "test:second")) {
            biomes.add(class_5321.method_29179(class_7924.field_41236, new class_2960(id)), new class_1959(0x123456), Set.of(class_6908.field_37393));
        }
        biomes.add(class_5321.method_29179(class_7924.field_41236, new class_2960("test:water")), new class_1959(0x3F76E4), Set.of(class_6908.field_37393));
        class_5455 registries = new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                return Optional.of((class_2378<E>) (Object) biomes);
            }
        };
        List<BiomeEditorScreen.BiomeEntry> list = BiomesList.getAllAllowedBiomes(registries);
        int first = list.get(0).color, second = list.get(1).color;

        // The first of the clashing pair keeps its colour with full alpha; the second must end at
        // least 40 away in RGB, since 40 squared is 1600.
        assertEquals(0xFF123456, first);
        int dr = (first >> 16 & 0xFF) - (second >> 16 & 0xFF), dg = (first >> 8 & 0xFF) - (second >> 8 & 0xFF), db = (first & 0xFF) - (second & 0xFF);
        assertTrue(dr * dr + dg * dg + db * db >= 1600);
        // The common water colour is replaced by one made from the path.
        assertEquals(0xFF000000 | ("water".hashCode() & 0xFFFFFF), list.get(2).color);
    }

    @Test
    void selectedBiomeIsPaintedAndDoneHandsTheMapOver() {
        Game game = new Game().openEditor();
        game.paint(0, 0);
        game.click("\"Badlands\"").paint(1, 1);
        assertTrue(within(game.bounds("\"Badlands\""), game.bounds("outline #FFFFFFFF")));
        assertTrue(within(game.bounds("checkmark.png"), game.bounds("outline #FFFFFFFF")));
        assertEquals(BADLANDS, game.cellLine(1, 1).substring(0, 14));

        game.click("\"Beach\"");
        // Once Beach is selected, the Badlands row shows "Already used" 9 pixels below the top of
        // its name.
        assertEquals(game.bounds("\"Badlands\"")[1] + 9, game.bounds("Already used")[1]);
        assertTrue(within(game.bounds("\"Beach\""), game.bounds("outline #FFFFFFFF")));
        game.click("\"Badlands\"").paint(2, 2).click("\"Done\"");

        assertEquals(List.of("minecraft:plains", "minecraft:badlands"), BiomeMapHolder.getPalette());
        int[][] grid = BiomeMapHolder.getGridData();
        // Grid values are the palette index plus one, with 0 for unpainted. At 32 chunks per pixel
        // a cell covers 32 x 32 entries, so cell (0, 0) ends at [31][31], cell (1, 1) starts at
        // [32][32], [64][64] lies in cell (2, 2), and [0][32] falls in cell (0, 1), which was
        // never painted.
        assertEquals(1, grid[31][31]);
        assertEquals(2, grid[32][32]);
        assertEquals(2, grid[64][64]);
        assertEquals(0, grid[0][32]);
        assertTrue(game.show().startsWith("screen class_525"));
    }

    @Test
    void cancelHandsNothingOver() {
        // BiomeMapHolder is static state that the tests share, so it is cleared first; otherwise a
        // map left by another test would make the check below meaningless.
        BiomeMapHolder.setMapData(null, null, null);
        Game game = new Game().openEditor().paint(0, 0).click("\"Cancel\"");
        assertFalse(BiomeMapHolder.hasCustomMap());
        assertTrue(game.show().startsWith("screen class_525\n"));
    }

    @Test
    void dragPaintsEraserClearsAndBucketFillsFourNeighbours() {
        Game game = new Game().openEditor();
        int[] a = game.cell(0, 3), b = game.cell(0, 1), c = game.cell(1, 0);
        // Only the cells under each pointer event are painted and nothing in between them, so (0,
        // 2), which lies between (0, 3) and (0, 1), stays empty.
        game.run("click " + a[0] + " " + a[1], "drag " + b[0] + " " + b[1], "drag " + c[0] + " " + c[1], "release " + c[0] + " " + c[1]);
        assertEquals(PLAINS, game.cellLine(0, 3).substring(0, 14));
        assertEquals(PLAINS, game.cellLine(1, 0).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(0, 2).substring(0, 14));

        game.click("eraser.png").paint(0, 3);
        assertEquals(EMPTY, game.cellLine(0, 3).substring(0, 14));

        // (0, 0) is closed in by (0, 1), (1, 0) and the world's edges; (1, 1) touches it only at a corner.
        game.click("bucket.png").click("\"Badlands\"").paint(0, 0);
        assertEquals(BADLANDS, game.cellLine(0, 0).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(1, 1).substring(0, 14));
        assertEquals(PLAINS, game.cellLine(0, 1).substring(0, 14));
    }

    @Test
    void brushSizeComesFromTheSlider() {
        Game game = new Game().openEditor();
        int[] track = game.bounds(" 70x4");
        int y = track[1] + 2;
        game.run("click " + (track[0] + 10) + " " + y, "drag " + (track[0] + 200) + " " + y, "release " + (track[0] + 200) + " " + y);
        assertTrue(game.show().contains("textbox \"100\""));
        assertEquals(track[0] + 54, game.bounds("scroll.png @ " + (track[0] + 54))[0]);

        // 5 pixels of travel give size 10: a brush of 3 x 3 cells.
        game.press(track[0] + 13, y, 0).paint(5, 5);
        assertTrue(game.show().contains("textbox \"10\""));
        // Around (5, 5) the brush covers rows and columns 4 to 6: (4, 6) is inside, while (5, 7)
        // and (3, 5) are just outside.
        assertEquals(PLAINS, game.cellLine(4, 6).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(5, 7).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(3, 5).substring(0, 14));
    }

    @Test
    void zoomButtonsKeepTheViewCentreAndStopAtTheirEnds() {
        Game game = new Game().openEditor().paint(8, 8);
        int[] marker = game.bounds("mark.png");
        game.click("button \"+\"");
        assertTrue(game.show().contains("label \"1 Pixel = 16 Chunks\""));
        // The cell painted at (8, 8) covers chunks 0 to 31 each way. At 16 chunks per cell, with
        // the centre kept, that is cells 8 and 9, so (9, 9) is painted and (7, 8) is not.
        assertEquals(PLAINS, game.cellLine(9, 9).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(7, 8).substring(0, 14));
        assertEquals(marker[0], game.bounds("mark.png")[0]);
        // A resize runs init again: the zoomed view stays centred.
        class_437 editor = class_310.method_1551().field_1755;
        editor.method_25423(class_310.method_1551(), editor.field_22789, editor.field_22790);
        assertEquals(PLAINS, game.cellLine(9, 9).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(7, 8).substring(0, 14));

        // Zoom stops at 1 and at 32 chunks per pixel; six presses go past the end from 16, and six
        // more go past the other end from 1.
        for (int i = 0; i < 6; i++) game.click("button \"+\"");
        assertTrue(game.show().contains("label \"1 Pixel = 1 Chunk\""));
        for (int i = 0; i < 6; i++) game.click("button \"-\"");
        assertTrue(game.show().contains("label \"1 Pixel = 32 Chunks\""));
        assertEquals(PLAINS, game.cellLine(8, 8).substring(0, 14));
    }

    @Test
    void rightAndMiddleDragsPanInsideTheWorld() {
        Game game = new Game().openEditor().paint(8, 8).click("button \"+\"");
        int[] from = game.cell(8, 8);
        // 100 pixels left is 7 cells of 16 chunks: the camera moves from -128 to -16.
        game.run("click " + from[0] + " " + from[1] + " 1", "drag " + (from[0] - 100) + " " + from[1] + " 1", "release 0 0 1");
        // With the left edge at chunk -16, column 1 covers chunks 0 to 15 and column 3 covers
        // chunks 32 to 47, beyond the painted chunks 0 to 31.
        assertEquals(PLAINS, game.cellLine(8, 1).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(8, 3).substring(0, 14));
        // A 200-pixel drag would move about 15 cells; the camera stops at the world's edge
        // instead, so painted chunks still show in column 0.
        game.run("click " + from[0] + " " + from[1] + " 2", "drag " + (from[0] - 200) + " " + from[1] + " 2", "release 0 0 2");
        assertEquals(PLAINS, game.cellLine(8, 0).substring(0, 14));
    }

    @Test
    void hoverShowsTheBiomeAndBlockUnderTheCursor() {
        Game game = new Game().openEditor().paint(8, 8);
        int[] c = game.cell(8, 8);
        game.run("move " + c[0] + " " + c[1]);
        assertTrue(game.show().contains("label \"Biome: Plains\""));
        // The pointer sits in the middle of cell (8, 8), whose chunks run from 0 to 31, so it
        // rests on chunk 16, which is block 256.
        assertTrue(game.show().contains("label \"x: 256, z: 256\""));
        game.run("key 61 2");
        assertTrue(game.show().contains("label \"Biome: Plains\""), game.show());
        game.run("move 5 5");
        assertTrue(game.show().contains("label \"Biome: -\""));
        assertTrue(game.show().contains("label \"-\""));
    }
}
