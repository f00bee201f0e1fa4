// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a named player on a server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public final MinecraftServer field_13995;
    private final class_2561 name;

    public class_3222(MinecraftServer server, String name) {
        this.field_13995 = server;
        this.name = class_2561.method_43470(name);
    }

    public class_2561 method_5477() {
        return name;
    }
}
