/*
 * Wires Pantry into Fabric lifecycle and use callbacks. API registrations are frozen as a server
 * starts, and each end of a server tick and each server stop is republished as a Pantry event.
 * Three use handlers are also registered.
 */
package com.belvotia.pantry.fabric.event;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.ServerStoppedContext;
import com.belvotia.pantry.event.context.ServerTickContext;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class FabricPantryEventRegistrar {
    private FabricPantryEventRegistrar() {
    }

    public static void register() {
        registerWorldTimeCache();
        FabricSaltWaterCollectionHandler.register();
        // Registered before the fluid container handler, so it sees block use first; a non-PASS
        // result here stops later UseBlockCallback listeners.
        FabricSaltWaterCauldronHandler.register();
        FabricPantryFluidContainerHandler.register();
    }

    private static void registerWorldTimeCache() {
        ServerLifecycleEvents.SERVER_STARTING.register(server -> Pantry.freezeApiRegistrations());
        ServerTickEvents.END_SERVER_TICK.register(server -> PantryEvents.fireServerTick(new ServerTickContext(server)));
        ServerLifecycleEvents.SERVER_STOPPED
                .register(server -> PantryEvents.fireServerStopped(new ServerStoppedContext(server)));
    }
}
