/*
 * Handles the gameplay config payload on the client by queuing work for the main client thread.
 * The client applies the full snapshot only when it is not hosting an integrated server, and
 * otherwise takes just the server game time.
 */
package com.belvotia.pantry.neoforge.network;

import com.belvotia.pantry.network.PantryGameplayConfigPayload;
import com.belvotia.pantry.network.PantryRemoteConfigReceiver;
import com.belvotia.pantry.util.PantryTime;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

final class NeoForgePantryClientPayloadHandler {
    private NeoForgePantryClientPayloadHandler() {
    }

    static void handle(PantryGameplayConfigPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft client = Minecraft.getInstance();
            // With an integrated server the config snapshot is ignored and only PantryTime is
            // updated. On a remote server the receiver installs the config and then updates the
            // time.
            if (!client.hasSingleplayerServer()) {
                PantryRemoteConfigReceiver.apply(payload.snapshot());
            } else {
                PantryTime.update(payload.serverGameTime());
            }
        });
    }
}
