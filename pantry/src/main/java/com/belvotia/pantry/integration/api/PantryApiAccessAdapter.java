/*
 * Gives access to the public Pantry API by wrapping internal services in view adapters and sending
 * registrations either to a food registration manager or to the static decay-modifier and
 * storage-environment registries. Each view is built once in the constructor and the same instance
 * is returned on every call. installPending applies a batch of food, decay-provider and
 * storage-provider registrations in phases: it validates all three, takes snapshots, then
 * registers. If any registration throws, every registry is restored to its snapshot and the
 * failure is rethrown.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.DecayModifierProvider;
import com.belvotia.pantry.api.PantryFreshnessView;
import com.belvotia.pantry.api.StorageEnvironmentProvider;
import com.belvotia.pantry.api.food.PantryFoodRegistration;
import com.belvotia.pantry.api.food.PantryFoodView;
import com.belvotia.pantry.api.internal.PantryApiAccess;
import com.belvotia.pantry.api.internal.PendingPantryApiRegistrations;
import com.belvotia.pantry.api.preservation.PantryPreservationView;
import com.belvotia.pantry.api.processing.PantryProcessingView;
import com.belvotia.pantry.api.storage.PantryStorageView;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.cooking.FoodCookingHandler;
import com.belvotia.pantry.crafting.FoodCraftingHandler;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;
import com.belvotia.pantry.preservation.FoodPreservationService;
import com.belvotia.pantry.storage.DecayModifierProviderRegistry;
import com.belvotia.pantry.storage.StorageEnvironmentProviderRegistry;

public final class PantryApiAccessAdapter implements PantryApiAccess {
    private final PantryFreshnessView freshness;
    private final PantryFoodView foods;
    private final PantryPreservationView preservation;
    private final PantryProcessingView processing;
    private final PantryStorageView storage;
    private final PantryFoodRegistrationManager registrations;

    public PantryApiAccessAdapter(
            PantryConfig config,
            FoodFreshnessService freshnessService,
            FoodSpoilRegistry spoilRegistry,
            FoodDefinitionService definitions,
            FoodCraftingHandler craftingHandler,
            FoodCookingHandler cookingHandler,
            FoodPreservationService preservationService
    ) {
        // These adapters share the services passed in, so every view sees the same freshness,
        // definition and spoil state.
        this.freshness = new PantryFreshnessViewAdapter(freshnessService, spoilRegistry);
        this.foods = new PantryFoodViewAdapter(definitions, spoilRegistry);
        this.preservation = new PantryPreservationViewAdapter(definitions);
        this.processing = new PantryProcessingViewAdapter(craftingHandler, cookingHandler, preservationService, definitions);
        this.storage = new PantryStorageViewAdapter(freshnessService);
        this.registrations = new PantryFoodRegistrationManager(config, definitions);
    }

    @Override
    public PantryFreshnessView freshness() {
        return freshness;
    }

    @Override
    public PantryFoodView foods() {
        return foods;
    }

    @Override
    public PantryPreservationView preservation() {
        return preservation;
    }

    @Override
    public PantryProcessingView processing() {
        return processing;
    }

    @Override
    public PantryStorageView storage() {
        return storage;
    }

    @Override
    public void registerFood(PantryFoodRegistration registration) {
        registrations.register(registration);
    }

    @Override
    public void installPending(PendingPantryApiRegistrations pending) {
        // All three groups are validated before anything is registered, so a bad entry in any
        // group fails before any registry changes.
        registrations.validateAll(pending.foods());
        DecayModifierProviderRegistry.validateAll(pending.decayProviders());
        StorageEnvironmentProviderRegistry.validateAll(pending.storageProviders());
        // Snapshots are taken after validation and before the first write; they are the state that
        // a failed registration rolls back to.
        var foodState = registrations.snapshot();
        var decayState = DecayModifierProviderRegistry.snapshot();
        var storageState = StorageEnvironmentProviderRegistry.snapshot();
        try {
            registrations.registerAll(pending.foods());
            DecayModifierProviderRegistry.registerAll(pending.decayProviders());
            StorageEnvironmentProviderRegistry.registerAll(pending.storageProviders());
        } catch (RuntimeException | Error failure) {
            StorageEnvironmentProviderRegistry.restore(storageState);
            DecayModifierProviderRegistry.restore(decayState);
            registrations.restore(foodState);
            throw failure;
        }
    }

    @Override
    public boolean foodRegistrationsFrozen() {
        return registrations.frozen();
    }

    @Override
    public void freezeFoodRegistrations() {
        registrations.freeze();
    }

    @Override
    public void registerDecayModifierProvider(DecayModifierProvider provider) {
        // A direct registration here goes straight to the registry, with none of the snapshot and
        // rollback that installPending provides.
        DecayModifierProviderRegistry.register(provider);
    }

    @Override
    public void registerStorageEnvironmentProvider(StorageEnvironmentProvider provider, int priority) {
        StorageEnvironmentProviderRegistry.register(provider, priority);
    }
}
