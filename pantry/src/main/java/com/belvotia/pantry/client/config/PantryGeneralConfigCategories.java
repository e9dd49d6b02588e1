/*
 * Builds four of the settings categories: freshness and display, eating penalties, spoil times,
 * and advanced diagnostics. Three of them are fixed lists of options. The spoil-time category is
 * generated from the spoil registry, one option per setting, so its contents follow whatever the
 * registry holds when the screen opens. Every option goes through the shared option helpers, so
 * each binds to a config key and is disabled the same way in remote sessions, and each numeric one
 * needs a registered range.
 */
package com.belvotia.pantry.client.config;

import static com.belvotia.pantry.client.config.PantryConfigOptions.booleanOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.doubleOption;
import static com.belvotia.pantry.client.config.PantryConfigOptions.intOption;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.SpoilTimeSetting;

import dev.isxander.yacl3.api.ConfigCategory;

import net.minecraft.network.chat.Component;

/**
 * Holds only static builders; each call creates a new category.
 */
final class PantryGeneralConfigCategories {
    private PantryGeneralConfigCategories() {
    }

    /**
     * Adds seven options: the global speed multiplier first, then two ingredient switches and four
     * display switches.
     */
    static ConfigCategory freshnessDisplay(PantryConfig config) {
        return ConfigCategory.createBuilder()
                .name(Component.literal("Freshness & Display"))
                .option(doubleOption(config,
                        "globalDecaySpeedMultiplier",
                        "Global Decay Speed",
                        "Scales all spoil timers.",
                        0.1D, 5.0D, 0.1D
                ))
                .option(booleanOption(config,
                        "ingredientFreshnessEnabled",
                        "Ingredient Freshness",
                        "Lets food-making ingredients age for crafting."
                ))
                .option(booleanOption(config,
                        "ingredientFreshnessAffectsCrafting",
                        "Ingredient Crafting Quality",
                        "Lets aged ingredients influence crafted food quality."
                ))
                .option(booleanOption(config,
                        "showFreshnessTooltip",
                        "Show Freshness Tooltip",
                        "Shows freshness and stage lines on expiring food."
                ))
                .option(booleanOption(config,
                        "showFreshnessBar",
                        "Show Freshness Bar",
                        "Shows a durability-style freshness bar on expiring food."
                ))
                .option(booleanOption(config,
                        "showIngredientFreshnessTooltip",
                        "Show Ingredient Freshness",
                        "Shows freshness, stage, and spoil time on aging ingredients."
                ))
                .option(booleanOption(config,
                        "showEnvironmentTooltip",
                        "Environment Tooltip",
                        "Shows the stored decay multiplier on food tooltips."
                ))
                .build();
    }

    /**
     * Adds six options in three pairs: stale and spoiled chances, stale and spoiled durations in
     * seconds, then the severity and randomness multipliers.
     */
    static ConfigCategory eatingPenalties(PantryConfig config) {
        return ConfigCategory.createBuilder()
                .name(Component.literal("Eating Penalties"))
                .option(doubleOption(config,
                        "staleHungerChance",
                        "Base Stale Risk",
                        "Calibrates each food's stale spoilage range.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "spoiledHungerChance",
                        "Base Spoiled Risk",
                        "Calibrates each food's spoiled range.",
                        0.0D, 1.0D, 0.05D
                ))
                .option(intOption(config,
                        "staleHungerDurationSeconds",
                        "Stale Hunger Seconds",
                        "Hunger duration for stale food.",
                        1, 60, 1
                ))
                .option(intOption(config,
                        "spoiledHungerDurationSeconds",
                        "Spoiled Hunger Seconds",
                        "Hunger duration for spoiled food.",
                        1, 120, 1
                ))
                .option(doubleOption(config,
                        "riskSeverityMultiplier",
                        "Risk Severity",
                        "Scales all food-specific spoilage chances.",
                        0.0D, 2.0D, 0.05D
                ))
                .option(doubleOption(config,
                        "riskRandomnessMultiplier",
                        "Risk Variation",
                        "Scales the width of chance and duration ranges.",
                        0.0D, 2.0D, 0.05D
                ))
                .build();
    }

    /**
     * Adds one double option per SpoilTimeSetting, in the order spoilTimeSettings returns them.
     * Each option takes its label from its setting and shares one description with the rest. When
     * the registry returns no settings, the loop adds nothing.
     */
    static ConfigCategory spoilTimes(PantryConfig config) {
        ConfigCategory.Builder builder = ConfigCategory.createBuilder()
                .name(Component.literal("Spoil Times"));

        // The registry is read while the screen is built, so it must be available by the time the
        // screen opens.
        for (SpoilTimeSetting setting : Pantry.spoilRegistry().spoilTimeSettings()) {
            // The option key comes from PantryConfig.spoilDaysKey rather than the raw setting key,
            // so reads and writes go to the spoil-days entry, and that derived key is the one that
            // needs a registered range for the slider.
            String key = PantryConfig.spoilDaysKey(setting.key());
            builder.option(doubleOption(config,
                    key,
                    setting.label(),
                    "Spoil time in Minecraft days.",
                    0.5D, 365.0D, 0.5D
            ));
        }
        return builder.build();
    }

    /**
     * Adds six options: four boolean debug and diagnostic switches, then two integer limits for
     * salinity scans.
     */
    static ConfigCategory advancedDiagnostics(PantryConfig config) {
        // After every successful save, the screen passes config.salinitySettings() to
        // SalinityRuntimeSettings and rebuilds the pantry:test_food_stages creative tab.
        return ConfigCategory.createBuilder()
                .name(Component.literal("Advanced & Diagnostics"))
                .option(booleanOption(config,
                        "enableTestCreativeCategory",
                        "Test Creative Category",
                        "Shows staged Pantry food batches in creative mode."
                ))
                .option(booleanOption(config,
                        "showDebugSalinityTooltip",
                        "Debug Salinity Tooltip",
                        "Shows reservoir salinity details for debug balancing."
                ))
                .option(booleanOption(config,
                        "environmentDiagnosticsEnabled",
                        "Environment Diagnostics",
                        "Logs storage sampling counters when the server stops."
                ))
                .option(booleanOption(config,
                        "enableSalinityDiagnostics",
                        "Salinity Diagnostics",
                        "Tracks salinity scan counts and timing for performance checks."
                ))
                .option(intOption(config,
                        "salinityScanRadius",
                        "Salinity Scan Radius",
                        "Maximum connected source radius checked around interactions.",
                        1, 32, 1
                ))
                .option(intOption(config,
                        "salinitySourceScanCap",
                        "Salinity Source Cap",
                        "Maximum source blocks reconciled per salinity scan.",
                        32, 2048, 32
                ))
                .build();
    }
}
