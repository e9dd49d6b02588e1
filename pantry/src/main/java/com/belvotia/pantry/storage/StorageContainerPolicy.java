/*
 * Adjusts a computed environment by container kind. Generic containers and chests pass through
 * unchanged. Barrels strengthen an existing cooling effect, and copper chests scale separately for
 * cooling and for heat. Cooling and heat are judged from the multiplier, ice cooling, lava and the
 * climate, so a copper chest can take both factors at once.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

final class StorageContainerPolicy {
    StorageEnvironment apply(StorageEnvironment environment, StorageEnvironmentContext context, EnvironmentSettings settings) {
        // Both flags are computed before the switch, even for kinds that ignore them.
        boolean cooling = hasCoolingInfluence(environment, context);
        boolean heat = hasHeatInfluence(environment, context);
        return switch (context.containerKind()) {
            case GENERIC, CHEST -> environment;
            case BARREL -> applyBarrel(environment, cooling, settings);
            case COPPER_CHEST -> applyCopperChest(environment, cooling, heat, settings);
        };
    }

    private static StorageEnvironment applyBarrel(StorageEnvironment environment, boolean cooling, EnvironmentSettings settings) {
        if (!cooling) {
            return environment;
        }
        // A cellar at 0.7 with a barrel factor of 0.8 gives 0.56.
        return environment.withMultiplier(environment.decayMultiplier() * settings.barrelCellarDecayMultiplier());
    }

    private static StorageEnvironment applyCopperChest(
            StorageEnvironment environment,
            boolean cooling,
            boolean heat,
            EnvironmentSettings settings
    ) {
        double multiplier = environment.decayMultiplier();
        // Cooling and heat are independent, so a copper chest with ice nearby in a hot climate
        // gets both factors multiplied in.
        if (cooling) {
            multiplier *= settings.copperChestCoolDecayMultiplier();
        }
        if (heat) {
            multiplier *= settings.copperChestHeatDecayMultiplier();
        }
        return environment.withMultiplier(multiplier);
    }

    private static boolean hasCoolingInfluence(StorageEnvironment environment, StorageEnvironmentContext context) {
        // The 0.999 threshold treats ice multipliers within rounding of 1.0 as no cooling, the
        // same cut-off the ice cooling policy uses.
        return environment.decayMultiplier() < 1.0D
                || context.iceCoolingMultiplier() < 0.999D
                || context.climate() == StorageClimate.COLD
                || context.climate() == StorageClimate.FREEZING;
    }

    private static boolean hasHeatInfluence(StorageEnvironment environment, StorageEnvironmentContext context) {
        // A multiplier of exactly 1.0 on its own counts as neither heat nor cooling.
        return environment.decayMultiplier() > 1.0D
                || context.lavaNearby()
                || context.climate() == StorageClimate.HOT
                || context.climate() == StorageClimate.DRY
                || context.climate() == StorageClimate.NETHER;
    }
}
