/*
 * Groups the preservation and cooking-recovery settings into one immutable record read from a
 * PantryConfig, and supplies their default text for the defaults Properties.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

/**
 * Components follow the same order as the positional constructor call in from, so reordering them
 * means updating from too.
 */
public record PreservationSettings(
	double smokedSpoilTimeMultiplier,
	double saltedSpoilTimeMultiplier,
	double driedSpoilTimeMultiplier,
	double saltedSmokedSpoilTimeMultiplier,
	double saltedDriedSpoilTimeMultiplier,
	double maxPreservationSpoilTimeMultiplier,
	int dryingCookTimeTicks,
	double cookingFreshRecovery,
	double cookingAgingRecovery,
	double cookingStaleRecovery,
	double cookingSpoiledRecovery,
	double cookingRecoveryVariancePercent
) {
    /**
     * Reads each value once through the PantryConfig getters, so the record keeps those primitive
     * values and does not follow later config changes.
     */
    static PreservationSettings from(PantryConfig config) {
        return new PreservationSettings(
            config.smokedSpoilTimeMultiplier(),
            config.saltedSpoilTimeMultiplier(),
            config.driedSpoilTimeMultiplier(),
            config.saltedSmokedSpoilTimeMultiplier(),
            config.saltedDriedSpoilTimeMultiplier(),
            config.maxPreservationSpoilTimeMultiplier(),
            config.dryingCookTimeTicks(),
            config.cookingFreshRecovery(),
            config.cookingAgingRecovery(),
            config.cookingStaleRecovery(),
            config.cookingSpoiledRecovery(),
            config.cookingRecoveryVariancePercent()
        );
    }

    static void putDefaults(Properties properties) {
        // Defaults are written as text because validation uses them as fallback strings and
        // returns them whenever a stored value is rejected.
        properties.setProperty(PantryConfigKeys.SMOKED_SPOIL_TIME_MULTIPLIER, "2.25");
        properties.setProperty(PantryConfigKeys.SALTED_SPOIL_TIME_MULTIPLIER, "1.5");
        properties.setProperty(PantryConfigKeys.DRIED_SPOIL_TIME_MULTIPLIER, "6.0");
        properties.setProperty(PantryConfigKeys.SALTED_SMOKED_SPOIL_TIME_MULTIPLIER, "4.0");
        // The combined defaults, 4.0 and 12.0, both stay at or below the 16.0 maximum default.
        properties.setProperty(PantryConfigKeys.SALTED_DRIED_SPOIL_TIME_MULTIPLIER, "12.0");
        properties.setProperty(PantryConfigKeys.MAX_PRESERVATION_SPOIL_TIME_MULTIPLIER, "16.0");
        properties.setProperty(PantryConfigKeys.DRYING_COOK_TIME_TICKS, "600");
        properties.setProperty(PantryConfigKeys.COOKING_FRESH_RECOVERY, "0.35");
        properties.setProperty(PantryConfigKeys.COOKING_AGING_RECOVERY, "0.28");
        properties.setProperty(PantryConfigKeys.COOKING_STALE_RECOVERY, "0.18");
        properties.setProperty(PantryConfigKeys.COOKING_SPOILED_RECOVERY, "0.03");
        properties.setProperty(PantryConfigKeys.COOKING_RECOVERY_VARIANCE_PERCENT, "2.5");
    }
}
