// Stand-in for Minecraft's integrated server: it loads the overworld from the selected dimensions, then one
// player, named Player, joins.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2794;
import net.minecraft.class_3222;
import net.minecraft.class_5363;
import net.minecraft.class_7723;

public class MinecraftServer {
    private final class_7723 dimensions;
    private final List<class_3222> players = new ArrayList<>();
    private class_2794 overworldGenerator;

    public MinecraftServer(class_7723 dimensions) {
        this.dimensions = dimensions;
    }

    /** Stands for the server's start-up: the world loads, then the player joins. */
    public void start() {
        method_3735();
        players.add(new class_3222(this, "Player"));
    }

    protected void method_3735() {
        overworldGenerator = dimensions.comp_1014().method_29107(class_5363.field_25412).comp_1013();
        // Spawn placement reads the biomes that the overworld can hold.
        overworldGenerator.method_12098().method_28443();
    }

    public class_2794 getOverworldGenerator() {
        return overworldGenerator;
    }

    public List<class_3222> getPlayers() {
        return players;
    }
}
