/*
 * Floors an environment's decay multiplier at the configured best, never below 0.01; larger
 * multipliers are left as they are.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

final class StorageEnvironmentBounds {
    private StorageEnvironmentBounds() {
    }

    static StorageEnvironment apply(StorageEnvironment environment, EnvironmentSettings settings) {
        double minimum = Math.max(0.01D, settings.environmentBestDecayMultiplier());
        return environment.withMultiplier(Math.max(minimum, environment.decayMultiplier()));
    }
}
