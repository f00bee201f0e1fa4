package renronex;

import static org.junit.jupiter.api.Assertions.fail;

import net.minecraft.client.main.Main;

/** The game as the host starts it (a new Create World screen), driven by the host's commands. */
final class Game {
    final Main host = new Main();

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(host.run(command));
        return out.toString();
    }

    String show() {
        return host.run("show");
    }

    /** x, y, width and height of the first shown line that contains the text. */
    int[] bounds(String text) {
        for (String line : show().split("\n")) {
            if (!line.contains(text) || !line.contains(" @ ")) continue;
            String[] at = line.substring(line.lastIndexOf(" @ ") + 3).split("[,x ]");
            return new int[]{Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2]), Integer.parseInt(at[3])};
        }
        return fail("nothing shown with " + text + "\n" + show());
    }

    /** Presses and releases the left button on the middle of what shows the text. */
    Game click(String text) {
        int[] b = bounds(text);
        return press(b[0] + b[2] / 2, b[1] + b[3] / 2, 0);
    }

    Game press(int x, int y, int button) {
        run("click " + x + " " + y + " " + button, "release " + x + " " + y + " " + button);
        return this;
    }

    Game openEditor() {
        return click("\"Biome Blueprint\"");
    }

    /** The middle of a grid cell on the screen. */
    int[] cell(int row, int col) {
        int[] grid = bounds("flat #FF222222");
        return new int[]{grid[0] + col * 13 + 6, grid[1] + row * 13 + 6};
    }

    Game paint(int row, int col) {
        int[] c = cell(row, col);
        return press(c[0], c[1], 0);
    }

    /** The shown line of a grid cell. */
    String cellLine(int row, int col) {
        int[] c = cell(row, col);
        for (String line : show().split("\n")) {
            if (line.endsWith("@ " + (c[0] - 6) + "," + (c[1] - 6) + " 12x12")) return line;
        }
        return fail("no cell " + row + "," + col);
    }
}
