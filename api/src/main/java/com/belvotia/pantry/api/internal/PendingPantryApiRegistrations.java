/*
 * Immutable snapshot of everything registered before installation, handed to
 * PantryApiAccess.installPending.
 */
package com.belvotia.pantry.api.internal;

import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.api.food.PantryFoodRegistration;

import java.util.List;

public record PendingPantryApiRegistrations(List<PantryFoodRegistration> foods,
                                            List<DecayModifierProvider> decayProviders,
                                            List<PendingPantryApiRegistrations.StorageProviderRegistration> storageProviders) {
    /**
     * List.copyOf makes unmodifiable copies, so clearing the source queues afterwards leaves the
     * snapshot intact; it throws for null lists or null elements.
     */
    public PendingPantryApiRegistrations {
        foods = List.copyOf(foods);
        decayProviders = List.copyOf(decayProviders);
        storageProviders = List.copyOf(storageProviders);
    }

    /**
     * Public form of a queued storage provider and its priority, readable outside this package,
     * unlike the queue's own record.
     */
    public record StorageProviderRegistration(StorageEnvironmentProvider provider, int priority) {
    }
}
