/*
 * Checks what starting the game registers: the blueprint codec in the biome-source registry,
 * serverbound and clientbound handlers for the grid packet, and the editor's button on the first
 * screen.
 */
package renronex;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import renronex.world.gen.BlueprintBiomeSource;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bootRegistersCodecAndChannelAndAddsTheButton() {
        Game game = new Game();

        // The lookup must return the very same codec object, not merely an equal one.
        assertSame(BlueprintBiomeSource.CODEC, class_7923.field_41156.method_29107(
                class_5321.method_29179(class_7924.BIOME_SOURCE, new class_2960("renronex", "blueprint_source"))));
        // A second registration of the same record and direction is refused: onInitialize holds both.
        assertThrows(IllegalStateException.class, () -> BiomeNetwork.CHANNEL.registerServerbound(BiomeNetwork.BiomeGridPacket.class, (m, a) -> { }));
        assertThrows(IllegalStateException.class, () -> BiomeNetwork.CHANNEL.registerClientbound(BiomeNetwork.BiomeGridPacket.class, (m, a) -> { }));
        assertTrue(game.show().contains("button \"Biome Blueprint\" @ 520,10 110x20"), game.show());
    }
}
