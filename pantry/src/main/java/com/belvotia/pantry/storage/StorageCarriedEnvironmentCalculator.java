/*
 * Works out how much of a stored environment's decay effect still applies once it is carried away.
 * The effect's distance from 1.0 is scaled by a configured strength and, for local heat, by a
 * progress fraction. A result within 0.001 of 1.0 falls back to the normal environment.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

final class StorageCarriedEnvironmentCalculator {
    StorageEnvironment calculate(StorageEnvironment storedEnvironment, EnvironmentSettings settings, double localHeatProgress) {
        if (!settings.environmentDecayEnabled()) {
            return StorageEnvironment.normal();
        }
        boolean localHeat = StorageEnvironmentTypes.isLocalHeat(storedEnvironment);
        // Local heat with no progress left (zero or negative) contributes nothing.
        if (localHeat && localHeatProgress <= 0.0D) {
            return StorageEnvironment.normal();
        }
        double strength = carriedStrength(storedEnvironment, settings);
        // Pulls the multiplier toward 1.0 by strength: stored 0.6 at strength 0.5 gives 1 - 0.4 *
        // 0.5 = 0.8, and stored 1.4 gives 1.2.
        double multiplier = carriedMultiplier(storedEnvironment.decayMultiplier(), strength);
        if (localHeat) {
            // Scales what remains of the deviation by progress, so 1.2 at progress 0.25 becomes
            // 1.05.
            multiplier = 1.0D + (multiplier - 1.0D) * clamp01(localHeatProgress);
        }
        return Math.abs(multiplier - 1.0D) < 0.001D ? StorageEnvironment.normal() : storedEnvironment.withMultiplier(multiplier);
    }

    private static double carriedStrength(StorageEnvironment environment, EnvironmentSettings settings) {
        // Benefits (below 1.0) and heat (1.0 or above) use separate strengths, each clamped to [0,
        // 1].
        return environment.decayMultiplier() < 1.0D
                ? clamp01(settings.carriedBenefitStrength())
                : clamp01(settings.carriedHeatStrength());
    }

    private static double carriedMultiplier(double storedMultiplier, double strength) {
        return storedMultiplier < 1.0D ? 1.0D - (1.0D - storedMultiplier) * strength : 1.0D + (storedMultiplier - 1.0D) * strength;
    }

    private static double clamp01(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }
}
