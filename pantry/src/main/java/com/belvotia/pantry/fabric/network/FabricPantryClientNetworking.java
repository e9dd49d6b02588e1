package com.belvotia.pantry.fabric.network;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.network.PantryGameplayConfigPayload;
import com.belvotia.pantry.network.PantryRemoteConfigReceiver;
import com.belvotia.pantry.util.PantryTime;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Registers Fabric client receivers for Pantry's shared gameplay-sync payload.
 */
public final class FabricPantryClientNetworking {
    private FabricPantryClientNetworking() {
    }

    /** Applies server-authored gameplay values and clears synchronised state on disconnect. */
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                PantryGameplayConfigPayload.TYPE,
                (payload, context) -> {
                    // In singleplayer the integrated server shares this client's config, so
                    // applying the snapshot is skipped and only the game time is taken.
                    if (context.client().hasSingleplayerServer()) {
                        // Keep the local config in singleplayer; only adopt the server's game time.
                        PantryTime.update(payload.serverGameTime());
                    } else {
                        PantryRemoteConfigReceiver.apply(payload.snapshot());
                    }
                }
        );
        // Remote values and the synchronised time must not carry into the next world or server, so
        // both are reset on disconnect.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            Pantry.config().clearRemoteGameplay();
            PantryTime.clear();
        });
        // Keeps game time current between sync packets; level is null on menus and during world
        // loading.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level != null) {
                PantryTime.update(client.level);
            }
        });
    }
}
