/*
 * Read-only contract for freshness queries: live freshness against a world, preview freshness at a
 * given world time, the stage for a value, whether an item expires, and the storage environment of
 * a stack.
 */
package com.belvotia.pantry.api;

import com.belvotia.pantry.freshness.stage.FreshnessStage;

import java.util.OptionalDouble;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface PantryFreshnessView {
    OptionalDouble freshness(ItemStack stack, Level world);

    OptionalDouble previewFreshness(ItemStack stack, long worldTime);

    FreshnessStage stage(double freshness);

    boolean expires(ItemStack stack);

    StorageEnvironment storageEnvironment(ItemStack stack);
}
