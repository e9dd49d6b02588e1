/*
 * Groups the two creative and debug flags taken from PantryConfig and writes their property
 * defaults, both false.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

public record CreativeDebugSettings(boolean enableTestCreativeCategory, boolean showDebugSalinityTooltip) {
    static CreativeDebugSettings from(PantryConfig config) {
        return new CreativeDebugSettings(config.enableTestCreativeCategory(), config.showDebugSalinityTooltip());
    }

    static void putDefaults(Properties properties) {
        properties.setProperty("enableTestCreativeCategory", "false");
        properties.setProperty("showDebugSalinityTooltip", "false");
    }
}
