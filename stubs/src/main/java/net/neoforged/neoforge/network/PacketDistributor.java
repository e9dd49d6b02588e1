// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** A loopback: each payload is encoded with its registered codec and the client handler gets the decoded copy. */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload other : payloads) {
            deliver(player, other);
        }
    }

    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
        NetworkRegistry.Registration<T> registration = NetworkRegistry.registration(payload.type().id());
        if (registration == null) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, payload);
        T copy = registration.codec().decode(buffer);
        registration.handler().handle(copy, new IPayloadContext() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // Runs the task at once on the calling thread, whereas NeoForge queues it for the
                // game's main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }

            @Override
            public Player player() {
                // Hands back the server player, whereas on a real client this is the local player.
                return player;
            }
        });
    }
}
