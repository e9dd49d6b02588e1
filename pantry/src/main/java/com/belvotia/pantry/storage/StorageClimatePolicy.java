/*
 * Combines an environment with nearby heat or with the position's climate by multiplying decay
 * multipliers, then chooses which environment type labels the product. Under heat, a non-normal
 * environment keeps its own label only while the product stays below 1.0. Under cold, full cellars
 * and cool cellars become cold or freezing variants. The nether replaces the environment outright
 * with the configured nether multiplier, discarding any cellar or cooling.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

final class StorageClimatePolicy {
    StorageEnvironment netherHeat(EnvironmentSettings settings) {
        return StorageEnvironmentTypes.netherHeat(settings.netherStoredDecayMultiplier());
    }

    StorageEnvironment withNearbyHeat(StorageEnvironment environment, EnvironmentSettings settings) {
        // Multiplies rather than replaces: a cellar at 0.6 with nearby heat of 1.5 becomes 0.9 and
        // is wrapped as heated storage around the original.
        double multiplier = environment.decayMultiplier() * settings.nearbyHeatDecayMultiplier();
        return environment.isNormal()
                ? StorageEnvironmentTypes.lavaHeat(multiplier)
                : StorageEnvironmentTypes.heatedStorage(environment, multiplier);
    }

    StorageEnvironment applyClimate(StorageEnvironment environment, StorageClimate climate, EnvironmentSettings settings) {
        // When climate decay is off, every climate, the nether included, leaves the environment
        // unchanged.
        if (!settings.climateDecayEnabled()) {
            return environment;
        }
        return switch (climate) {
            case NORMAL -> environment;
            case HOT -> applyHeat(environment, StorageEnvironmentTypes.hotClimate(settings.hotClimateDecayMultiplier()));
            case DRY -> applyHeat(environment, StorageEnvironmentTypes.dryHeat(settings.dryHeatDecayMultiplier()));
            case COLD -> applyCold(environment, false, settings.coldClimateDecayMultiplier());
            case FREEZING -> applyCold(environment, true, settings.freezingClimateDecayMultiplier());
            case NETHER -> netherHeat(settings);
        };
    }

    private static StorageEnvironment applyHeat(StorageEnvironment environment, StorageEnvironment heat) {
        double multiplier = environment.decayMultiplier() * heat.decayMultiplier();
        // 0.6 * 1.3 = 0.78 keeps the existing label, while 0.8 * 1.3 = 1.04 reaches 1.0 and
        // switches to the heat label.
        return environment.isNormal() || multiplier >= 1.0D ? heat.withMultiplier(multiplier) : environment.withMultiplier(multiplier);
    }

    private static StorageEnvironment applyCold(StorageEnvironment environment, boolean freezing, double climateMultiplier) {
        double multiplier = environment.decayMultiplier() * climateMultiplier;
        if (environment.isNormal()) {
            return freezing ? StorageEnvironmentTypes.freezingClimate(multiplier) : StorageEnvironmentTypes.coldClimate(multiplier);
        }
        // Full cellars are checked before cool cellars, so each gets its own cold variant; any
        // other non-normal environment keeps its label.
        if (StorageEnvironmentTypes.isFullCellar(environment)) {
            return freezing ? StorageEnvironmentTypes.freezingCellar(multiplier) : StorageEnvironmentTypes.coldCellar(multiplier);
        }
        if (StorageEnvironmentTypes.isCoolCellar(environment)) {
            return freezing ? StorageEnvironmentTypes.freezingStorage(multiplier) : StorageEnvironmentTypes.coldStorage(multiplier);
        }
        return environment.withMultiplier(multiplier);
    }
}
