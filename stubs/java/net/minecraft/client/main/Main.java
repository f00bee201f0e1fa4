// Stand-in for the game's start and loop: boots the game (which runs the mods' entrypoints through the loader),
// opens the Create World screen as Singleplayer -> Create New World would, then reads typed commands, one a line,
// and renders one frame after each.
package net.minecraft.client.main;

import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.core.Surface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.MultiNoiseBiomeSource;
import net.minecraft.class_1959;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_3754;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7193;
import net.minecraft.class_7723;
import net.minecraft.class_7924;
import net.minecraft.class_8100;
import net.minecraft.server.MinecraftServer;

public class Main {
    /** The overworld surface biomes of 1.20.1; the caves and the deep dark follow them in the registry. */
    private static final String SURFACE = "badlands bamboo_jungle beach birch_forest cherry_grove cold_ocean dark_forest "
            + "deep_cold_ocean deep_frozen_ocean deep_lukewarm_ocean deep_ocean desert eroded_badlands flower_forest forest "
            + "frozen_ocean frozen_peaks frozen_river grove ice_spikes jagged_peaks jungle lukewarm_ocean mangrove_swamp meadow "
            + "mushroom_fields ocean old_growth_birch_forest old_growth_pine_taiga old_growth_spruce_taiga plains river savanna "
            + "savanna_plateau snowy_beach snowy_plains snowy_slopes snowy_taiga sparse_jungle stony_peaks stony_shore "
            + "sunflower_plains swamp taiga warm_ocean windswept_forest windswept_gravelly_hills windswept_hills "
            + "windswept_savanna wooded_badlands";

    private final class_310 client;
    private double mouseX;
    private double mouseY;

    /** Starts the game once per run and opens a new Create World screen on fresh registries. */
    public Main() {
        // Minecraft creates its client once at launch; here a later Main reuses it, so the
        // loader's entrypoints run only once per process.
        client = class_310.method_1551() != null ? class_310.method_1551() : new class_310();
        client.method_1507(new class_525(new class_8100(newWorldOptions())));
    }

    @SuppressWarnings("unchecked")
    private static class_7193 newWorldOptions() {
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236);
        List<class_6880<class_1959>> surface = new ArrayList<>();
        for (String path : SURFACE.split(" ")) surface.add(biomes.add(biomeKey(path), new class_1959(0x3F76E4), Set.of(class_6908.field_37393)));
        for (String path : List.of("deep_dark", "dripstone_caves", "lush_caves")) biomes.add(biomeKey(path), new class_1959(0x3F76E4), Set.of(class_6908.field_37393));
        for (String path : List.of("nether_wastes", "the_void")) biomes.add(biomeKey(path), new class_1959(0x3F76E4), Set.of());
        class_2370<class_5363> dimensions = new class_2370<>(class_7924.DIMENSION);
        dimensions.add(class_5363.field_25412, new class_5363(new class_3754(new MultiNoiseBiomeSource(surface))), Set.of());
        class_5455.class_6890 registries = new class_5455.class_6890() {
            @Override
            public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                return (Object) key == class_7924.field_41236 ? Optional.of((class_2378<E>) (Object) biomes) : Optional.empty();
            }
        };
        return new class_7193(new class_7723(dimensions), registries);
    }

    private static class_5321<class_1959> biomeKey(String path) {
        return class_5321.method_29179(class_7924.field_41236, new class_2960(path));
    }

    /** Runs one command and renders a frame; returns what the command prints. */
    public String run(String line) {
        String[] args = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        class_437 screen = client.field_1755;
        if (screen == null && List.of("click", "release", "drag", "move", "scroll", "key", "type").contains(args[0])) {
            return "no screen is open\n";
        }
        switch (args[0]) {
            case "click" -> {
                moveMouse(args);
                screen.method_25402(mouseX, mouseY, button(args));
            }
            case "release" -> {
                moveMouse(args);
                screen.method_25406(mouseX, mouseY, button(args));
            }
            case "drag" -> {
                double fromX = mouseX, fromY = mouseY;
                moveMouse(args);
                screen.method_16014(mouseX, mouseY);
                screen.method_25403(mouseX, mouseY, button(args), mouseX - fromX, mouseY - fromY);
            }
            case "move" -> {
                moveMouse(args);
                screen.method_16014(mouseX, mouseY);
            }
            case "scroll" -> {
                moveMouse(args);
                screen.method_25401(mouseX, mouseY, Double.parseDouble(args[3]));
            }
            case "key" -> screen.method_25404(Integer.parseInt(args[1]), 0, args.length > 2 ? Integer.parseInt(args[2]) : 0);
            case "type" -> line.trim().substring(4).trim().chars().forEach(c -> screen.method_25400((char) c, 0));
            case "show" -> { }
            case "biome" -> biome(args, out);
            case "" -> { }
            default -> out.append("unknown command: ").append(args[0]).append('\n');
        }
        if (client.field_1755 != null) {
            // Each frame gets a fresh draw context that draws nothing; Minecraft's context renders
            // into the window.
            class_332 context = new class_332();
            client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
            if (!context.method_51448().method_22911()) throw new IllegalStateException("Matrix stack not empty after a frame");
        }
        // What show prints is what this frame laid out.
        if (args[0].equals("show")) show(out);
        return out.toString();
    }

    private void moveMouse(String[] args) {
        mouseX = Double.parseDouble(args[1]);
        mouseY = Double.parseDouble(args[2]);
        // The game keeps the cursor in window coordinates.
        double scale = client.method_22683().method_4495();
        client.field_1729.x = mouseX * scale;
        client.field_1729.y = mouseY * scale;
    }

    private static int button(String[] args) {
        return args.length > 3 ? Integer.parseInt(args[3]) : 0;
    }

    private void biome(String[] args, StringBuilder out) {
        MinecraftServer server = client.method_1576();
        if (server == null) {
            out.append("no world has been created yet\n");
            return;
        }
        int x = Integer.parseInt(args[1]), z = Integer.parseInt(args[2]);
        class_6880<class_1959> biome = server.getOverworldGenerator().method_12098().method_38109(x >> 2, 16, z >> 2, new class_6544.class_6552());
        out.append(((class_6880.class_6883<class_1959>) biome).method_40237().method_29177()).append('\n');
    }

    private void show(StringBuilder out) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            out.append("no screen\n");
            return;
        }
        out.append("screen ").append(screen.getClass().getSimpleName()).append('\n');
        int[] all = {0, 0, screen.field_22789, screen.field_22790};
        for (class_364 child : screen.method_25396()) {
            if (child instanceof OwoUIAdapter<?> adapter) show(adapter.rootComponent, all, out);
            else if (child instanceof Component component) show(component, all, out);
        }
    }

    /** A line per component that shows something, skipping those that a scroll container hides. */
    private static void show(Component component, int[] clip, StringBuilder out) {
        int x = component.x(), y = component.y(), w = component.width(), h = component.height();
        if (x >= clip[2] || y >= clip[3] || x + w <= clip[0] || y + h <= clip[1]) return;
        String what = component instanceof ParentComponent parent ? surface(parent.surface()) : component.toString();
        if (!what.isEmpty()) out.append(String.format("%s @ %d,%d %dx%d%n", what, x, y, w, h));
        if (component instanceof ParentComponent parent) {
            int[] inner = parent instanceof ScrollContainer<?>
                    ? new int[]{Math.max(clip[0], x), Math.max(clip[1], y), Math.min(clip[2], x + w), Math.min(clip[3], y + h)} : clip;
            for (Component child : parent.children()) show(child, inner, out);
        }
    }

    private static String surface(Surface surface) {
        if (surface instanceof Surface.And and) return (surface(and.first()) + " " + surface(and.second())).trim();
        return surface instanceof Surface.Flat || surface instanceof Surface.Outline ? surface.toString() : "";
    }

    /**
     * Minecraft's Main parses launch options and then hands control to the client's own loop until
     * the game stops. Here standard input drives each step, and "quit" or the end of input ends
     * the run.
     */
    public static void main(String[] args) throws IOException {
        Main host = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println("> " + line);
            try {
                System.out.print(host.run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
