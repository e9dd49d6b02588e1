package com.belvotia.pantry.fabric.network;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.network.PantryGameplayConfigPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Registers Pantry's Fabric gameplay-sync payloads and join-time packet delivery.
 */
public final class FabricPantryNetworking {
    private FabricPantryNetworking() {
    }

    /**
     * Registers payload codecs and sends the current effective config as soon as a client joins.
     */
    public static void register() {
        // The payload type must be registered for clientbound play before any send, or the
        // join-time send cannot encode it.
        PayloadTypeRegistry.clientboundPlay().register(
                PantryGameplayConfigPayload.TYPE,
                PantryGameplayConfigPayload.CODEC
        );
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Overworld game time is used as the shared clock, whatever dimension the player joins
            // in.
            long gameTime = server.overworld().getGameTime();
            ServerPlayNetworking.send(
                    handler.getPlayer(),
                    PantryGameplayConfigPayload.from(Pantry.config().gameplaySnapshot(gameTime))
            );
        });
    }
}
