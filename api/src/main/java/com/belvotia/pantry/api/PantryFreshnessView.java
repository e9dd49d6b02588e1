/*
 * Queries about stack freshness: its value now or at a given world time, the stage for a value,
 * whether it expires, and its storage environment.
 */
package com.belvotia.pantry.api;

import com.belvotia.pantry.api.freshness.FreshnessStage;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface PantryFreshnessView {
    OptionalDouble freshness(ItemStack stack, Level level);

    OptionalDouble previewFreshness(ItemStack stack, long worldTime);

    FreshnessStage stage(double freshness);

    boolean expires(ItemStack stack);

    StorageEnvironment storageEnvironment(ItemStack stack);
}
