// Stand-in for Minecraft's CreateWorldScreen (class_525): its "Create New World" button starts the integrated
// server on the selected dimensions and closes the screen.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_525 extends class_437 {
    private final class_8100 worldCreator;

    public class_525(class_8100 worldCreator) {
        super(class_2561.method_43470("Create New World"));
        this.worldCreator = worldCreator;
    }

    public class_8100 method_48657() {
        return worldCreator;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Create New World"), button -> method_2736())
                .method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
    }

    private void method_2736() {
        MinecraftServer server = new MinecraftServer(worldCreator.method_48728().comp_1028());
        server.start();
        field_22787.server = server;
        field_22787.method_1507(null);
    }
}
