/*
 * Bundles the hunger-risk settings into an immutable record read from a PantryConfig, and writes
 * their default text into a defaults Properties.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

public record RiskSettings(
	double staleHungerChance,
	double spoiledHungerChance,
	int staleHungerDurationSeconds,
	int spoiledHungerDurationSeconds,
	double riskSeverityMultiplier,
	double riskRandomnessMultiplier
) {
    /**
     * Captures the values once; changes made afterwards are not reflected.
     */
    static RiskSettings from(PantryConfig config) {
        return new RiskSettings(
            config.staleHungerChance(),
            config.spoiledHungerChance(),
            config.staleHungerDurationSeconds(),
            config.spoiledHungerDurationSeconds(),
            config.riskSeverityMultiplier(),
            config.riskRandomnessMultiplier()
        );
    }

    static void putDefaults(Properties properties) {
        // The chance defaults reuse PantryConfig constants through Double.toString, so the stored
        // default text matches those constants exactly.
        properties.setProperty(PantryConfigKeys.STALE_HUNGER_CHANCE, Double.toString(PantryConfig.DEFAULT_STALE_HUNGER_CHANCE));
        properties.setProperty(PantryConfigKeys.SPOILED_HUNGER_CHANCE, Double.toString(PantryConfig.DEFAULT_SPOILED_HUNGER_CHANCE));
        // Durations are whole seconds, written without a decimal point.
        properties.setProperty(PantryConfigKeys.STALE_HUNGER_DURATION_SECONDS, "10");
        properties.setProperty(PantryConfigKeys.SPOILED_HUNGER_DURATION_SECONDS, "15");
        properties.setProperty(PantryConfigKeys.RISK_SEVERITY_MULTIPLIER, "1.0");
        properties.setProperty(PantryConfigKeys.RISK_RANDOMNESS_MULTIPLIER, "1.0");
    }
}
