// Stand-in for Minecraft's MinecraftClient (class_310): the window, mouse, font, sounds, the open screen and the
// integrated server. Creating it starts the game, which runs the mods' entrypoints through the loader.
package net.minecraft;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    public class_437 field_1755;
    MinecraftServer server;

    public class_310() {
        instance = this;
        FabricLoaderImpl.startGame();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
