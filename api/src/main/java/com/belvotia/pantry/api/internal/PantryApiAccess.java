/*
 * Contract an implementation provides to back the public API: service views, food registration
 * with a freeze flag, and provider registration. installPending replays calls queued before
 * installation through the same registration methods used afterwards.
 */
package com.belvotia.pantry.api.internal;

import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.PantryFreshnessView;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.api.food.PantryFoodRegistration;
import com.belvotia.pantry.api.food.PantryFoodView;
import com.belvotia.pantry.api.preservation.PantryPreservationView;
import com.belvotia.pantry.api.processing.PantryProcessingView;
import com.belvotia.pantry.api.storage.PantryStorageView;

public interface PantryApiAccess {
    PantryFreshnessView freshness();

    PantryFoodView foods();

    PantryPreservationView preservation();

    PantryProcessingView processing();

    PantryStorageView storage();

    void registerFood(PantryFoodRegistration food);

    /**
     * Replays in a fixed order: foods, then decay providers, then storage providers with their
     * priorities, each list in its queued order. An exception from any call stops the replay.
     */
    default void installPending(PendingPantryApiRegistrations pending) {
        pending.foods().forEach(this::registerFood);
        pending.decayProviders().forEach(this::registerDecayModifierProvider);
        pending.storageProviders().forEach(provider ->
                registerStorageEnvironmentProvider(provider.provider(), provider.priority()));
    }

    boolean foodRegistrationsFrozen();

    void freezeFoodRegistrations();

    void registerDecayModifierProvider(DecayModifierProvider provider);

    void registerStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority);
}
