/*
 * Multiplies ice cooling into an environment. A factor of 0.999 or more counts as no cooling, and
 * a normal environment is relabelled as ice-cooled.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;

final class StorageCoolingPolicy {
    StorageEnvironment applyIce(StorageEnvironment environment, double coolingMultiplier) {
        if (coolingMultiplier >= 0.999D) {
            return environment;
        }
        double multiplier = environment.decayMultiplier() * coolingMultiplier;
        return environment.isNormal()
                ? StorageEnvironmentTypes.iceCooled(multiplier)
                : StorageEnvironmentTypes.cooledStorage(environment, multiplier);
    }
}
