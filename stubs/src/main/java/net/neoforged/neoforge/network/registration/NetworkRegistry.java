// Stand-in for NeoForge's NetworkRegistry.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** The payloads registered to the client, with their codecs and client handlers. */
public final class NetworkRegistry {
    private static final Map<Identifier, Registration<?>> PAYLOADS = new ConcurrentHashMap<>();

    private NetworkRegistry() {
    }

    static <T extends CustomPacketPayload> void register(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (PAYLOADS.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
    }

    /** The channel is open when the payload is registered and the player's client announced it. */
    public static boolean hasChannel(ServerGamePacketListenerImpl connection, Identifier id) {
        return PAYLOADS.containsKey(id) && connection.channels().contains(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Registration<T> registration(Identifier id) {
        return (Registration<T>) PAYLOADS.get(id);
    }

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
