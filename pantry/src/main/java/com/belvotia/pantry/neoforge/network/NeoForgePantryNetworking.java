/*
 * Wires the gameplay config payload into NeoForge networking. register must be given the mod event
 * bus: it listens there for payload registration and on the global game bus for player logins. On
 * each login to a client that has the payload channel, the server builds a config snapshot stamped
 * with the overworld game time and sends it to that player. The client side receives it through
 * NeoForgePantryClientPayloadHandler.
 */
package com.belvotia.pantry.neoforge.network;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.network.PantryGameplayConfigPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class NeoForgePantryNetworking {
    private NeoForgePantryNetworking() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgePantryNetworking::registerPayloads);
        NeoForge.EVENT_BUS.addListener(NeoForgePantryNetworking::playerJoined);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar version string "1" is the network version for every payload registered
        // through it.
        event.registrar("1")
                .playToClient(
                        PantryGameplayConfigPayload.TYPE,
                        PantryGameplayConfigPayload.CODEC,
                        NeoForgePantryClientPayloadHandler::handle
                );
    }

    private static void playerJoined(PlayerEvent.PlayerLoggedInEvent event) {
        // Players whose connection lacks this payload's channel are skipped, so nothing is sent to
        // clients that cannot decode it.
        if (event.getEntity() instanceof ServerPlayer player && NetworkRegistry.hasChannel(player.connection, PantryGameplayConfigPayload.TYPE.id())) {
            // The overworld clock is used as the shared time source, whatever dimension the player
            // joined in.
            long gameTime = player.level().getServer().overworld().getGameTime();
            PacketDistributor.sendToPlayer(
                    player,
                    PantryGameplayConfigPayload.from(Pantry.config().gameplaySnapshot(gameTime))
            );
        }
    }
}
