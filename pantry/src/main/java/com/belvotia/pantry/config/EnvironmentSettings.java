/*
 * Immutable bundle of every environment-decay option. from copies each value from PantryConfig,
 * and putDefaults writes string defaults under keys equal to the component names. A new option
 * must be added to the record header, from and putDefaults together, or it is either never read or
 * has no default.
 */
package com.belvotia.pantry.config;

import java.util.Properties;

public record EnvironmentSettings(
        boolean environmentDecayEnabled,
        boolean environmentDiagnosticsEnabled,
        double cellarBestDecayMultiplier,
        double cellarDeepBestDecayMultiplier,
        double cellarWorstDecayMultiplier,
        int cellarIdealMinDepth,
        int cellarIdealMaxDepth,
        int cellarHeatDepth,
        int cellarExposureScanRadius,
        int cellarLavaScanRadius,
        int cellarIceScanRadius,
        double iceCoolingDecayMultiplier,
        double nearbyHeatDecayMultiplier,
        boolean cellarRoomScanEnabled,
        int cellarMaxRoomAirBlocks,
        int cellarControlledVentLeakBlocks,
        int cellarDraftyLeakBlocks,
        double cellarMinimumThermalMassRatio,
        boolean skyAltitudeBonusEnabled,
        int skyAltitudeStartAboveSeaLevel,
        double skyAltitudeBestDecayMultiplier,
        boolean climateDecayEnabled,
        double hotClimateDecayMultiplier,
        double dryHeatDecayMultiplier,
        double coldClimateDecayMultiplier,
        double freezingClimateDecayMultiplier,
        double netherStoredDecayMultiplier,
        double environmentBestDecayMultiplier,
        double environmentWorstDecayMultiplier,
        double barrelCellarDecayMultiplier,
        double copperChestCoolDecayMultiplier,
        double copperChestHeatDecayMultiplier,
        double carriedBenefitStrength,
        double carriedHeatStrength,
        int carriedHeatGraceSeconds,
        int carriedFullHeatSeconds,
        double aboveGroundCellarBestMultiplier,
        boolean showEnvironmentTooltip
) {
    // Public, unlike the from methods of the other settings records shown, so code outside the
    // config package can build it.
    public static EnvironmentSettings from(PantryConfig config) {
        // Arguments are positional and must follow the component order. Swapping same-typed
        // neighbours such as cellarIdealMinDepth and cellarIdealMaxDepth would still compile.
        return new EnvironmentSettings(
                config.environmentDecayEnabled(),
                config.environmentDiagnosticsEnabled(),
                config.cellarBestDecayMultiplier(),
                config.cellarDeepBestDecayMultiplier(),
                config.cellarWorstDecayMultiplier(),
                config.cellarIdealMinDepth(),
                config.cellarIdealMaxDepth(),
                config.cellarHeatDepth(),
                config.cellarExposureScanRadius(),
                config.cellarLavaScanRadius(),
                config.cellarIceScanRadius(),
                config.iceCoolingDecayMultiplier(),
                config.nearbyHeatDecayMultiplier(),
                config.cellarRoomScanEnabled(),
                config.cellarMaxRoomAirBlocks(),
                config.cellarControlledVentLeakBlocks(),
                config.cellarDraftyLeakBlocks(),
                config.cellarMinimumThermalMassRatio(),
                config.skyAltitudeBonusEnabled(),
                config.skyAltitudeStartAboveSeaLevel(),
                config.skyAltitudeBestDecayMultiplier(),
                config.climateDecayEnabled(),
                config.hotClimateDecayMultiplier(),
                config.dryHeatDecayMultiplier(),
                config.coldClimateDecayMultiplier(),
                config.freezingClimateDecayMultiplier(),
                config.netherStoredDecayMultiplier(),
                config.environmentBestDecayMultiplier(),
                config.environmentWorstDecayMultiplier(),
                config.barrelCellarDecayMultiplier(),
                config.copperChestCoolDecayMultiplier(),
                config.copperChestHeatDecayMultiplier(),
                config.carriedBenefitStrength(),
                config.carriedHeatStrength(),
                config.carriedHeatGraceSeconds(),
                config.carriedFullHeatSeconds(),
                config.aboveGroundCellarBestMultiplier(),
                config.showEnvironmentTooltip()
        );
    }

    // Values are written as strings because setProperty only takes text, and each key matches its
    // record component name exactly.
    static void putDefaults(Properties properties) {
        properties.setProperty("environmentDecayEnabled", "true");
        properties.setProperty("environmentDiagnosticsEnabled", "false");
        // Default cellar multipliers: 0.55 best, 0.38 deep best and 1.35 worst.
        properties.setProperty("cellarBestDecayMultiplier", "0.55");
        properties.setProperty("cellarDeepBestDecayMultiplier", "0.38");
        properties.setProperty("cellarWorstDecayMultiplier", "1.35");
        // Default depths: an ideal band from 12 to 40 and a heat depth of 64, which is 24 beyond
        // the ideal maximum.
        properties.setProperty("cellarIdealMinDepth", "12");
        properties.setProperty("cellarIdealMaxDepth", "40");
        properties.setProperty("cellarHeatDepth", "64");
        // Default scan radii differ per concern: 12 for exposure, 8 for lava and 2 for ice.
        properties.setProperty("cellarExposureScanRadius", "12");
        properties.setProperty("cellarLavaScanRadius", "8");
        properties.setProperty("cellarIceScanRadius", "2");
        properties.setProperty("iceCoolingDecayMultiplier", "0.85");
        properties.setProperty("nearbyHeatDecayMultiplier", "1.25");
        properties.setProperty("cellarRoomScanEnabled", "true");
        properties.setProperty("cellarMaxRoomAirBlocks", "768");
        // The controlled-vent leak default of 2 sits below the drafty default of 6.
        properties.setProperty("cellarControlledVentLeakBlocks", "2");
        properties.setProperty("cellarDraftyLeakBlocks", "6");
        properties.setProperty("cellarMinimumThermalMassRatio", "0.45");
        properties.setProperty("skyAltitudeBonusEnabled", "true");
        // The sky-altitude default is 48, counted relative to sea level as the key name states.
        properties.setProperty("skyAltitudeStartAboveSeaLevel", "48");
        properties.setProperty("skyAltitudeBestDecayMultiplier", "0.85");
        properties.setProperty("climateDecayEnabled", "true");
        // Climate defaults: hot 1.10 and dry heat 1.15 are above 1, while cold 0.92 and freezing
        // 0.85 are below.
        properties.setProperty("hotClimateDecayMultiplier", "1.10");
        properties.setProperty("dryHeatDecayMultiplier", "1.15");
        properties.setProperty("coldClimateDecayMultiplier", "0.92");
        properties.setProperty("freezingClimateDecayMultiplier", "0.85");
        properties.setProperty("netherStoredDecayMultiplier", "1.50");
        // At 0.20 and 1.75 these are the widest default pair, and every other multiplier default
        // lies between them.
        properties.setProperty("environmentBestDecayMultiplier", "0.20");
        properties.setProperty("environmentWorstDecayMultiplier", "1.75");
        properties.setProperty("barrelCellarDecayMultiplier", "0.95");
        properties.setProperty("copperChestCoolDecayMultiplier", "0.90");
        properties.setProperty("copperChestHeatDecayMultiplier", "1.10");
        properties.setProperty("carriedBenefitStrength", "0.35");
        properties.setProperty("carriedHeatStrength", "0.50");
        // The grace default of 30 seconds and full-heat default of 120 seconds leave a 90-second
        // gap.
        properties.setProperty("carriedHeatGraceSeconds", "30");
        properties.setProperty("carriedFullHeatSeconds", "120");
        properties.setProperty("aboveGroundCellarBestMultiplier", "0.85");
        // The tooltip is off by default even though environmentDecayEnabled defaults to true.
        properties.setProperty("showEnvironmentTooltip", "false");
    }
}
