/*
 * Passes the stopping server to SERVER_STOPPED listeners.
 */
package com.belvotia.pantry.event.context;

import net.minecraft.server.MinecraftServer;

public record ServerStoppedContext(MinecraftServer server) {
}
