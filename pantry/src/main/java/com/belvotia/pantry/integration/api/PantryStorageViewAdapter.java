/*
 * Settles a stack's freshness when it enters a storage context, choosing the freshness-service
 * call by the context's kind. It only runs on the server, and the check comes before any state
 * changes.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.api.storage.PantryStorageContext;
import com.belvotia.pantry.api.storage.PantryStorageView;
import com.belvotia.pantry.freshness.FoodFreshnessService;

import net.minecraft.world.item.ItemStack;

/**
 * Central storage-policy service for direct Pantry and third-party containers.
 */
final class PantryStorageViewAdapter implements PantryStorageView {
    private final FoodFreshnessService freshness;

    PantryStorageViewAdapter(FoodFreshnessService freshness) {
        this.freshness = freshness;
    }

    @Override public void settle(ItemStack stack, PantryStorageContext context) {
        if (context.world().isClientSide()) {
            throw new IllegalStateException("Pantry storage mutations must run on the logical server.");
        }
        // Stored stacks are refreshed for their position and carried ones are activated there.
        // NEUTRAL ignores the position and applies the normal environment at the world's current
        // time.
        switch (context.kind()) {
            case STORED -> freshness.refreshForStorage(
                stack, context.world(), context.position()
            );
            case CARRIED -> freshness.activateCarriedFood(
                stack, context.world(), context.position()
            );
            case NEUTRAL -> freshness.applyStorageEnvironment(
                stack, context.world().getGameTime(), StorageEnvironment.normal()
            );
        }
    }
}
