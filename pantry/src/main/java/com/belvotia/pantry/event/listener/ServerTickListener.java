package com.belvotia.pantry.event.listener;

import com.belvotia.pantry.event.context.ServerTickContext;

/**
 * Receives one callback per server tick.
 */
@FunctionalInterface
public interface ServerTickListener {
    /**
     * Called at the end of every server tick by the Fabric registrar.
     */
    void onServerTick(ServerTickContext context);
}
