/*
 * Drives the biome editor with the host's key, type, scroll and pointer commands, then checks the
 * text lines the screen shows. It covers zooming by keys around the cursor, filtering the biome
 * list by search text, the brush-size box with its slider thumb, and scrolling the list by wheel
 * and by thumb. Each test starts a fresh Game, opens the editor and reads results back through
 * show, bounds and cellLine, using the cell colours of EditorMouseTest.
 */
package renronex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static renronex.EditorMouseTest.EMPTY;
import static renronex.EditorMouseTest.PLAINS;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EditorKeysTest {
    /**
     * Counts the shown lines that hold the text; the tests count "Not used" to tell how many biome
     * entries the list is showing.
     */
    static long count(String shown, String text) {
        return Arrays.stream(shown.split("\n")).filter(line -> line.contains(text)).count();
    }

    @Test
    void ctrlKeysZoomAroundTheCursorAndEscapeCloses() {
        Game game = new Game().openEditor().paint(4, 4);
        int[] c = game.cell(4, 4);
        // Key 61 is GLFW's equals key and modifier 2 is Control; the pointer is first put on the
        // centre of the painted cell, so the zoom keeps that spot under it.
        game.run("move " + c[0] + " " + c[1], "key 61 2");
        assertTrue(game.show().contains("label \"1 Pixel = 16 Chunks\""));
        // Going from 32 to 16 chunks per pixel doubles the painted cell's size, so it now reaches
        // (5, 5) but not (6, 6).
        assertEquals(PLAINS, game.cellLine(4, 4).substring(0, 14));
        assertEquals(PLAINS, game.cellLine(5, 5).substring(0, 14));
        assertEquals(EMPTY, game.cellLine(6, 6).substring(0, 14));

        game.run("key 334 2");
        assertTrue(game.show().contains("label \"1 Pixel = 8 Chunks\""));
        // An equals key without Control changes nothing: had it zoomed from 8 to 4, Control-minus
        // would give 8, not 16.
        game.run("key 61", "key 45 2");
        assertTrue(game.show().contains("label \"1 Pixel = 16 Chunks\""));
        game.run("key 333 2");
        assertTrue(game.show().contains("label \"1 Pixel = 32 Chunks\""));
        // Escape (256) leaves the editor for the class_525 screen the game started on.
        game.run("key 256");
        assertTrue(game.show().startsWith("screen class_525"));
    }

    @Test
    void searchFiltersByNameAndKeepsTheSelection() {
        Game game = new Game().openEditor().click("\"Badlands\"").click("textbox \"Search...\"");
        assertTrue(game.show().contains("textbox \"\" #FFFFFFFF"));
        // Matching ignores case, so "bAD" leaves exactly the three entries whose names contain
        // Badlands.
        game.run("type bAD");
        String shown = game.show();
        assertEquals(3, count(shown, "Not used"));
        assertTrue(shown.contains("\"Eroded Badlands\"") && shown.contains("\"Wooded Badlands\""));
        assertTrue(EditorMouseTest.within(game.bounds("\"Badlands\""), game.bounds("outline #FFFFFFFF")));

        game.run("key 259", "key 259", "key 259");
        assertTrue(count(game.show(), "Not used") > 3);
        game.run("click 600 300");
        assertTrue(game.show().contains("textbox \"Search...\" #FFA0A0A0"));
    }

    @Test
    void brushBoxStripsClampsAndMovesTheThumb() {
        Game game = new Game().openEditor();
        int[] box = game.bounds("textbox \"1\"");
        int[] track = game.bounds(" 70x4");
        game.press(box[0] + box[2] - 2, box[1] + 5, 0).run("type 5x");
        assertTrue(game.show().contains("textbox \"15\""));
        assertEquals(track[0] + 7, game.bounds("scroll.png @ " + (track[0] + 7))[0]);

        // Typing 9 would give 159, which is clamped to 100; a further 1 leaves it at 100, and the
        // thumb goes to 54 pixels in, the far end.
        game.run("type 9");
        assertTrue(game.show().contains("textbox \"100\""));
        game.run("type 1");
        assertTrue(game.show().contains("textbox \"100\""));
        assertEquals(track[0] + 54, game.bounds("scroll.png @ " + (track[0] + 54))[0]);
        // Size 100 paints 10 cells on each side.
        game.paint(5, 5);
        assertEquals(PLAINS, game.cellLine(15, 15).substring(0, 14));
    }

    @Test
    void wheelAndCustomThumbScrollTheList() {
        Game game = new Game().openEditor();
        int[] thumb = game.bounds("scroll.png");
        game.run("scroll 120 150 -3");
        assertFalse(game.show().contains("\"Badlands\""));
        assertTrue(game.bounds("scroll.png")[1] > thumb[1]);

        // Half way down the track scrolls to half of the list.
        game.press(thumb[0] + 8, thumb[1] + 71, 0);
        // Pressing the track away from the thumb moves the thumb's top to the pressed y.
        assertEquals(thumb[1] + 71, game.bounds("scroll.png")[1]);
        // The drag ends far below the track, so the thumb stops at its end, 142 pixels down, twice
        // the 71 that reached half the list.
        game.run("click " + (thumb[0] + 8) + " " + thumb[1], "drag " + (thumb[0] + 8) + " 400", "release 0 0");
        assertEquals(thumb[1] + 142, game.bounds("scroll.png")[1]);
        game.click("\"Wooded Badlands\"");
        assertTrue(EditorMouseTest.within(game.bounds("\"Wooded Badlands\""), game.bounds("outline #FFFFFFFF")));
    }
}
