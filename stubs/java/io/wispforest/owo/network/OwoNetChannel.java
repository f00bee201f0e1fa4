// Stand-in for owo-lib's OwoNetChannel: keeps one handler per message record and direction, and hands a message
// that the client sends to the integrated server's handler, with the player's ServerAccess.
package io.wispforest.owo.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public class OwoNetChannel {
    private final Map<Class<?>, ChannelHandler<?, ClientAccess>> clientbound = new HashMap<>();
    private final Map<Class<?>, ChannelHandler<?, ServerAccess>> serverbound = new HashMap<>();

    private OwoNetChannel() {
    }

    /**
     * The id is ignored in this stub, whereas owo-lib's create keeps it as the channel's
     * identifier.
     */
    public static OwoNetChannel create(class_2960 id) {
        return new OwoNetChannel();
    }

    public <R extends Record> void registerClientbound(Class<R> messageClass, ChannelHandler<R, ClientAccess> handler) {
        register(clientbound, messageClass, handler);
    }

    public <R extends Record> void registerServerbound(Class<R> messageClass, ChannelHandler<R, ServerAccess> handler) {
        register(serverbound, messageClass, handler);
    }

    private static <E> void register(Map<Class<?>, ChannelHandler<?, E>> handlers, Class<?> messageClass, ChannelHandler<?, E> handler) {
        if (handlers.putIfAbsent(messageClass, handler) != null) {
            throw new IllegalStateException("Message class '" + messageClass.getName() + "' is already registered for target environment");
        }
    }

    public ClientHandle clientHandle() {
        return new ClientHandle();
    }

    public class ClientHandle {
        @SuppressWarnings("unchecked")
        public <R extends Record> void send(R message) {
            ChannelHandler<R, ServerAccess> handler = (ChannelHandler<R, ServerAccess>) serverbound.get(message.getClass());
            if (handler == null) throw new IllegalStateException("No serverbound handler for " + message.getClass().getName());
            MinecraftServer server = class_310.method_1551().method_1576();
            if (server == null) throw new IllegalStateException("Not connected to a server");
            // Here the sender is always the server's first player; owo-lib passes the player whose
            // connection sent the packet.
            handler.handle(message, new ServerAccess(server.getPlayers().get(0)));
        }
    }

    public interface ChannelHandler<R extends Record, E> {
        void handle(R message, E access);
    }
}
