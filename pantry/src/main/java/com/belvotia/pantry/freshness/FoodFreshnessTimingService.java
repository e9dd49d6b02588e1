/*
 * Turns an item's base spoil time into an effective one by applying global decay speed,
 * preservation method and the stack's stored environment multiplier. It also converts remaining
 * freshness into in-game days.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.PantryConstants;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.preservation.FoodPreservationData;

import java.util.OptionalLong;

import net.minecraft.world.item.ItemStack;

final class FoodFreshnessTimingService {
    private final PantryConfig config;
    private final FoodSpoilRegistry spoilRegistry;
    private final FoodPreservationMultiplierService preservationMultipliers;

    FoodFreshnessTimingService(PantryConfig config, FoodSpoilRegistry spoilRegistry) {
        this.config = config;
        this.spoilRegistry = spoilRegistry;
        this.preservationMultipliers = new FoodPreservationMultiplierService(config);
    }

    OptionalLong adjustedSpoilTicks(ItemStack stack) {
        OptionalLong baseTicks = spoilRegistry.spoilTicks(stack.getItem());
        if (baseTicks.isEmpty()) {
            return OptionalLong.empty();
        }
        // Speed and environment are floored at 0.01 so the division below cannot hit zero.
        double decaySpeed = Math.max(0.01, config.globalDecaySpeedMultiplier());
        double preservation = preservationMultiplier(FoodPreservationData.method(stack));
        double environment = environmentDecayMultiplier(stack);
        // Preservation lengthens spoil time, while speed and environment shorten it; base 24000
        // with preservation 2, speed 1 and environment 0.5 gives 96000 ticks.
        long adjustedTicks = Math.round(baseTicks.getAsLong() * preservation / (decaySpeed * environment));
        // The result is at least 1 tick so later divisions by spoil ticks stay defined.
        return OptionalLong.of(Math.max(1L, adjustedTicks));
    }

    double preservationMultiplier(PreservationMethod method) {
        return preservationMultipliers.multiplier(method);
    }

    double daysUntilSpoiled(ItemStack stack, double freshness) {
        OptionalLong spoilTicks = adjustedSpoilTicks(stack);
        if (spoilTicks.isEmpty()) {
            // Items without a spoil time never spoil, so the estimate is infinite.
            return Double.POSITIVE_INFINITY;
        }
        // Remaining ticks are spoil ticks scaled by freshness; 96000 ticks at 50 percent leaves
        // 48000 ticks, divided by the day length.
        return (spoilTicks.getAsLong() * freshness / 100.0) / PantryConstants.MINECRAFT_DAY_TICKS;
    }

    private double environmentDecayMultiplier(ItemStack stack) {
        // With environment decay turned off, the stack's stored multiplier is ignored.
        if (!config.environmentDecayEnabled()) {
            return 1.0;
        }
        return Math.max(0.01, FoodFreshnessData.environmentMultiplier(stack));
    }
}
