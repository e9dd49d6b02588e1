/*
 * Passes preservation queries to the definition service. The active method on a stack is read from
 * its preservation data, looked up against the current definitions.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.preservation.PantryPreservationView;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.preservation.FoodPreservationData;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Read-only preservation capabilities and active state.
 */
final class PantryPreservationViewAdapter implements PantryPreservationView {
    private final FoodDefinitionService definitions;

    PantryPreservationViewAdapter(FoodDefinitionService definitions) {
        this.definitions = definitions;
    }

    @Override public PreservationMethod activeMethod(ItemStack stack) {
        return FoodPreservationData.method(stack, definitions);
    }

    @Override public boolean canSmoke(Item item) { return definitions.canSmoke(item); }
    @Override public boolean canSalt(Item item) { return definitions.canSalt(item); }
    @Override public boolean canDry(Item item) { return definitions.canDry(item); }
}
