/*
 * Turns how long a carried stack has stayed in local heat into a progress value from 0 to 1, using
 * a start tick kept on the stack itself. Outside heat it clears that start. Inside heat it sets
 * the start on first sight, then ramps after a grace period.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.config.EnvironmentSettings;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;

import net.minecraft.world.item.ItemStack;

final class FoodCarriedHeatTracker {
    private final PantryConfig config;

    FoodCarriedHeatTracker(PantryConfig config) {
        this.config = config;
    }

    double progress(ItemStack stack, long worldTime, boolean localHeat) {
        if (!localHeat) {
            if (FoodFreshnessData.carriedHeatStart(stack) >= 0L) {
                FoodFreshnessData.clearCarriedHeat(stack);
            }
            return 0.0;
        }

        long start = FoodFreshnessData.carriedHeatStart(stack);
        if (start < 0L) {
            FoodFreshnessData.setCarriedHeatStart(stack, worldTime);
            return 0.0;
        }

        EnvironmentSettings settings = config.environmentSettings();
        // Seconds become ticks at 20 per second; with grace 10 s and full 30 s, elapsed 400 ticks
        // gives (400 - 200) / (600 - 200) = 0.5.
        long grace = Math.max(0, settings.carriedHeatGraceSeconds()) * 20L;
        long full = Math.max(settings.carriedFullHeatSeconds(), settings.carriedHeatGraceSeconds()) * 20L;
        long elapsed = FoodFreshnessMath.elapsedTicks(worldTime, start);
        if (elapsed <= grace) {
            return 0.0;
        }
        // When full is not past grace, progress jumps straight to 1.0, which also avoids dividing
        // by zero.
        return full <= grace ? 1.0 : Math.min(1.0, (elapsed - grace) / (double) (full - grace));
    }
}
