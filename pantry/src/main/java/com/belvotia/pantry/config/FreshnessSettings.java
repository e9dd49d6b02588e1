/*
 * Holds the freshness display and crafting options copied from PantryConfig and writes their
 * defaults: a global decay speed multiplier of 1.0 with every flag true.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

public record FreshnessSettings(
        double globalDecaySpeedMultiplier,
        boolean showFreshnessTooltip,
        boolean showFreshnessBar,
        boolean ingredientFreshnessEnabled,
        boolean ingredientFreshnessAffectsCrafting,
        boolean showIngredientFreshnessTooltip
) {
    /**
     * Package-private, so only the config package calls it. The arguments follow component order,
     * and with five booleans in a row a swapped pair would still compile.
     */
    static FreshnessSettings from(PantryConfig config) {
        return new FreshnessSettings(
                config.globalDecaySpeedMultiplier(),
                config.showFreshnessTooltip(),
                config.showFreshnessBar(),
                config.ingredientFreshnessEnabled(),
                config.ingredientFreshnessAffectsCrafting(),
                config.showIngredientFreshnessTooltip()
        );
    }

    static void putDefaults(Properties properties) {
        // Written as "1.0" so the default reads back as a decimal value.
        properties.setProperty("globalDecaySpeedMultiplier", "1.0");
        properties.setProperty("showFreshnessTooltip", "true");
        properties.setProperty("showFreshnessBar", "true");
        properties.setProperty("ingredientFreshnessEnabled", "true");
        properties.setProperty("ingredientFreshnessAffectsCrafting", "true");
        properties.setProperty("showIngredientFreshnessTooltip", "true");
    }
}
