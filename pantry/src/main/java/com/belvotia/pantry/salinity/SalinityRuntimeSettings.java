/*
 * Holds the active salinity settings in a volatile field, starting with diagnostics off and the
 * default radius and cap. configure() swaps them and syncs the diagnostics flag.
 */
package com.belvotia.pantry.salinity;

import com.belvotia.pantry.config.SalinitySettings;

public final class SalinityRuntimeSettings {
    private static volatile SalinitySettings settings = new SalinitySettings(
            false,
            SalinityConstants.DEFAULT_SCAN_RADIUS,
            SalinityConstants.DEFAULT_SOURCE_SCAN_CAP
    );

    private SalinityRuntimeSettings() {
    }

    public static void configure(SalinitySettings newSettings) {
        settings = newSettings;
        SalinityDiagnostics.setEnabled(newSettings.enableDiagnostics());
    }

    /**
     * Clamped to at least 1, so a zero or negative setting still yields a usable value.
     */
    static int scanRadius() {
        return Math.max(1, settings.scanRadius());
    }

    static int sourceScanCap() {
        return Math.max(1, settings.sourceScanCap());
    }
}
