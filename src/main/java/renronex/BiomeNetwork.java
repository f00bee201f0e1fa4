package renronex;

import io.wispforest.owo.network.OwoNetChannel;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class BiomeNetwork {
    // Criar o canal usando o Identifier correto
    public static final OwoNetChannel CHANNEL = OwoNetChannel.create(new class_2960("renronex", "main"));

    public static void init() {
        // Registra a volta do servidor para o cliente (mesmo que não usemos agora)
        CHANNEL.registerClientbound(BiomeGridPacket.class, (message, access) -> {
        });

        // Registra o recebimento do servidor (enviado pelo seu Grid Editor)
        CHANNEL.registerServerbound(BiomeGridPacket.class, (message, access) -> {
            // Runs for every BiomeGridPacket a client sends. Server and player both come from the
            // sending player.
            handleGridOnServer(message, access.player().field_13995, access.player());
        });
    }

    /**
     * Only logs the sender's name and the palette size. The grid is neither stored nor applied
     * here.
     */
    private static void handleGridOnServer(BiomeGridPacket message, MinecraftServer server, class_3222 player) {
        // Aqui o servidor recebe os dados do seu editor de grid
        System.out.println("Servidor recebeu Grid de: " + player.method_5477().getString());
        System.out.println("Tamanho da Paleta: " + message.biomePalette().size());
    }

    public record BiomeGridPacket(int[] gridData, List<String> biomePalette) {}
}
