/*
 * Passes public freshness queries to the freshness service and spoil registry. freshness uses the
 * world's current game time, while previewFreshness takes any time the caller gives.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.PantryFreshnessView;
import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.freshness.FoodFreshnessService;
import com.belvotia.pantry.freshness.FoodSpoilRegistry;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Read-only bridge from stable API calls to Pantry's freshness formulae and
 * stage thresholds.
 */
final class PantryFreshnessViewAdapter implements PantryFreshnessView {
    private final FoodFreshnessService freshnessService;
    private final FoodSpoilRegistry spoilRegistry;

    PantryFreshnessViewAdapter(
        FoodFreshnessService freshnessService, FoodSpoilRegistry spoilRegistry
    ) {
        this.freshnessService = freshnessService;
        this.spoilRegistry = spoilRegistry;
    }

    @Override public OptionalDouble freshness(ItemStack stack, Level world) {
        return freshnessService.previewFreshnessAt(stack, world.getGameTime());
    }

    @Override public OptionalDouble previewFreshness(ItemStack stack, long worldTime) {
        return freshnessService.previewFreshnessAt(stack, worldTime);
    }

    @Override public FreshnessStage stage(double freshness) {
        return freshnessService.stage(freshness);
    }

    /**
     * An empty stack never expires; otherwise the spoil registry decides by item.
     */
    @Override public boolean expires(ItemStack stack) {
        return !stack.isEmpty() && spoilRegistry.expires(stack.getItem());
    }

    @Override public StorageEnvironment storageEnvironment(ItemStack stack) {
        return freshnessService.storageEnvironment(stack);
    }
}
