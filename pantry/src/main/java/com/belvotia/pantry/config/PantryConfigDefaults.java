package com.belvotia.pantry.config;

import java.util.Properties;

/** Builds Pantry's complete default config from the per-system defaults. */
final class PantryConfigDefaults {
    private PantryConfigDefaults() {
    }

    static Properties create() {
        Properties properties = new Properties();
        putCoreDefaults(properties);
        putSpoilDefaults(properties);
        putFutureTodoDefaults(properties);
        return properties;
    }

    private static void putCoreDefaults(Properties properties) {
        FreshnessSettings.putDefaults(properties);
        CreativeDebugSettings.putDefaults(properties);
        SalinitySettings.putDefaults(properties);
        EnvironmentSettings.putDefaults(properties);
        RiskSettings.putDefaults(properties);
        PreservationSettings.putDefaults(properties);
        StackingSettings.putDefaults(properties);
    }

    private static void putSpoilDefaults(Properties properties) {
        for (SpoilTimeSetting setting : SpoilTimeDefaults.all()) {
            // Keys are built with PantryConfig.spoilDaysKey and values with Double.toString, so a
            // default of 7 days is written as "7.0".
            properties.setProperty(
                    PantryConfig.spoilDaysKey(setting.key()),
                    Double.toString(setting.defaultDays())
            );
        }
    }

    private static void putFutureTodoDefaults(Properties properties) {
        // PantryConfigKeyScope lists this key as server-only, so it counts as neither client-local
        // nor synced gameplay.
        properties.setProperty("todo.futureSystems", "refrigerators,ice_boxes,fermentation,cheese_aging,nutrition,seasons,humidity,mold,village_economy,composting,texture_aging,better_storage,manual_merge_ui,strict_realism_mode,dedicated_cellar_blocks");
    }
}
