/*
 * Static entry points for other code: the freshness view singleton, plus two registration calls
 * that forward providers to their registries.
 */
package com.belvotia.pantry.api;

import com.belvotia.pantry.storage.DecayModifierProviderRegistry;
import com.belvotia.pantry.storage.StorageEnvironmentProviderRegistry;

public final class PantryApi {
    private PantryApi() {
    }

    public static PantryFreshnessView freshness() {
        return DefaultPantryFreshnessView.INSTANCE;
    }

    public static void registerDecayModifierProvider(DecayModifierProvider provider) {
        DecayModifierProviderRegistry.register(provider);
    }

    /**
     * The priority is passed through unchanged; this method adds no check of its own.
     */
    public static void registerStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority) {
        StorageEnvironmentProviderRegistry.register(provider, priority);
    }
}
