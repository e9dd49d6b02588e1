package com.belvotia.pantry.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Cached world time values shared across threads.
 */
public final class PantryTime {
    private PantryTime() {}

    /**
     * Both fields are volatile so reads on other threads see the latest write, but they are
     * written separately, so a reader can briefly see a new time paired with an old flag.
     */
    private static volatile long latestWorldTime;
    private static volatile boolean worldTimeAvailable;

    /** Records the game time of the server's overworld. */
    public static void update(MinecraftServer server) {
        // If no overworld is returned, the previous cached value is kept.
        ServerLevel world = server.overworld();
        if (world != null) {
            latestWorldTime = world.getGameTime();
            worldTimeAvailable = true;
        }
    }

    /** Records the game time of the given level. */
    public static void update(Level world) {
        if (world != null) {
            latestWorldTime = world.getGameTime();
            worldTimeAvailable = true;
        }
    }

    /** Records an explicit world time. */
    public static void update(long worldTime) {
        // Any value, including 0 or negative, counts as a real observation.
        latestWorldTime = worldTime;
        worldTimeAvailable = true;
    }

    /** Returns the latest observed world time. */
    public static long latestWorldTime() {
        // Returns 0 before the first update or after clear; check isWorldTimeAvailable to tell
        // that apart from a real time.
        return latestWorldTime;
    }

    /** Indicates whether the cached value represents a real observation. */
    public static boolean isWorldTimeAvailable() {
        return worldTimeAvailable;
    }

    /** Clears the cached time. */
    public static void clear() {
        latestWorldTime = 0L;
        worldTimeAvailable = false;
    }
}
