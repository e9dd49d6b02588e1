/*
 * Static entry point whose every method forwards to PantryApiState. Service getters go through
 * access(), while registration() and the two provider registration methods work at any time:
 * before installation their input is queued, and it is replayed into the implementation when
 * Pantry installs it.
 */
package com.belvotia.pantry.api;

import com.belvotia.pantry.api.food.PantryFoodRegistrationView;
import com.belvotia.pantry.api.food.PantryFoodView;
import com.belvotia.pantry.api.internal.PantryApiState;
import com.belvotia.pantry.api.preservation.PantryPreservationView;
import com.belvotia.pantry.api.processing.PantryProcessingView;
import com.belvotia.pantry.api.storage.PantryStorageView;

/**
 * Synchronized access to Pantry's behavior contract.
 *
 * <p>The service accessors throw until Pantry initializes. Optional compatibility
 * code should check {@link #isAvailable()} before requesting a service.
 */
public final class PantryApi {
    private PantryApi() {
    }

    /**
     * Reads the installed flag under the state's lock; true means the service getters below will
     * not throw.
     */
    public static boolean isAvailable() {
        return PantryApiState.isInstalled();
    }

    public static PantryFreshnessView freshness() {
        return PantryApiState.access().freshness();
    }

    public static PantryFoodView foods() {
        return PantryApiState.access().foods();
    }

    public static PantryPreservationView preservation() {
        return PantryApiState.access().preservation();
    }

    /**
     * Unlike the other getters this never throws; the returned view queues foods until
     * installation and forwards them afterwards.
     */
    public static PantryFoodRegistrationView registration() {
        return PantryApiState.registration();
    }

    public static PantryProcessingView processing() {
        return PantryApiState.access().processing();
    }

    public static PantryStorageView storage() {
        return PantryApiState.access().storage();
    }

    /**
     * A null provider is silently dropped; otherwise it is queued or registered directly,
     * depending on install state.
     */
    public static void registerDecayModifierProvider(DecayModifierProvider provider) {
        PantryApiState.registerDecayModifierProvider(provider);
    }

    public static void registerStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority) {
        PantryApiState.registerStorageEnvironmentProvider(provider, priority);
    }
}
