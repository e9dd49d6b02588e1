/*
 * Passes the server to SERVER_TICK listeners.
 */
package com.belvotia.pantry.event.context;

import net.minecraft.server.MinecraftServer;

public record ServerTickContext(MinecraftServer server) {
}
