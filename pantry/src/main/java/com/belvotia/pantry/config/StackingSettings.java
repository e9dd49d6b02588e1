/*
 * Groups the stack-merging options into one immutable value, either copied from a loaded
 * PantryConfig or seeded as string defaults into a Properties object.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

public record StackingSettings(
    String stackingMode,
    double autoMergeFreshnessThreshold,
    double manualMergeFreshnessThreshold,
    boolean requireSameStageForAutoMerge,
    boolean requireSameStageForManualMerge,
    boolean showMergeWarning
) {
    /**
     * Copies the six values one to one and keeps no reference to the config afterwards.
     */
    static StackingSettings from(PantryConfig config) {
        return new StackingSettings(
            config.stackingMode(),
            config.autoMergeFreshnessThreshold(),
            config.manualMergeFreshnessThreshold(),
            config.requireSameStageForAutoMerge(),
            config.requireSameStageForManualMerge(),
            config.showMergeWarning()
        );
    }

    /**
     * Uses the record component names as keys and overwrites any value already present under them,
     * so calling it after user values are loaded would replace them.
     */
    static void putDefaults(Properties properties) {
        properties.setProperty("stackingMode", "batch");
        properties.setProperty("autoMergeFreshnessThreshold", "10.0");
        properties.setProperty("manualMergeFreshnessThreshold", "15.0");
        properties.setProperty("requireSameStageForAutoMerge", "true");
        properties.setProperty("requireSameStageForManualMerge", "false");
        properties.setProperty("showMergeWarning", "true");
    }
}
