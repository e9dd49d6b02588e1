/*
 * Installs a gameplay config snapshot received from a server and then syncs PantryTime to the
 * server's game time. If installing rejects the snapshot with IllegalArgumentException, it logs a
 * warning once per schema version and returns false. The set of warned versions is shared and safe
 * for concurrent use.
 */
package com.belvotia.pantry.network;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryGameplayConfigSnapshot;
import com.belvotia.pantry.util.PantryTime;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PantryRemoteConfigReceiver {
    private static final Set<Integer> WARNED_SCHEMAS = ConcurrentHashMap.newKeySet();

    private PantryRemoteConfigReceiver() {
    }

    public static boolean apply(PantryGameplayConfigSnapshot snapshot) {
        try {
            // Runs before the time update, so a rejected snapshot leaves PantryTime unchanged.
            Pantry.config().installRemoteGameplay(snapshot);
            PantryTime.update(snapshot.serverGameTime());
            return true;
        } catch (IllegalArgumentException exception) {
            // Set.add returns true only the first time, so a repeated bad schema, such as version
            // 7 arriving twice, logs only once.
            if (WARNED_SCHEMAS.add(snapshot.schemaVersion())) {
                Pantry.LOGGER.warn(
                        "Ignoring unsupported Pantry gameplay config schema {}.",
                        snapshot.schemaVersion()
                );
            }
            return false;
        }
    }

    /**
     * Empties the shared set so the next failure logs again.
     */
    public static void clearWarningsForTests() {
        WARNED_SCHEMAS.clear();
    }
}
