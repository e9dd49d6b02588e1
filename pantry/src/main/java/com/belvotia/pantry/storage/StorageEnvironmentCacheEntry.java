/*
 * One cached environment result, keyed by world, packed position and container kind, and stamped
 * with the game time it was computed.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;

import net.minecraft.world.level.Level;

record StorageEnvironmentCacheEntry(
        Level world,
        long gameTime,
        long pos,
        StorageContainerKind containerKind,
        StorageEnvironment environment
) {
    static StorageEnvironmentCacheEntry empty() {
        // The null world means this entry fails every lookup made with a non-null world.
        return new StorageEnvironmentCacheEntry(null, Long.MIN_VALUE, Long.MIN_VALUE, StorageContainerKind.GENERIC, StorageEnvironment.normal());
    }

    boolean matches(Level candidateWorld, long candidateTime, long candidatePos, StorageContainerKind candidateKind, long maxAgeTicks) {
        // The world is compared by identity. The entry is valid from its own tick up to
        // maxAgeTicks later, and a candidate time earlier than the stamp misses.
        return world == candidateWorld
                && pos == candidatePos
                && containerKind == candidateKind
                && candidateTime >= gameTime
                && candidateTime - gameTime <= maxAgeTicks;
    }
}
