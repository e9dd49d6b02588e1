/*
 * Maps config keys to the inclusive numeric bounds, step and integer flag their values must keep.
 * The table is built once when the class loads, by helper methods that each add one group of keys,
 * and is then frozen with Map.copyOf. range answers lookups, giving every spoilDays. key one
 * shared range and returning an empty Optional for keys with no numeric rule, such as flags or
 * stackingMode. validStackingMode is the only text check here.
 */
package com.belvotia.pantry.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Numeric ranges allowed for config values. */
public final class PantryConfigConstraints {
    /**
     * Unmodifiable after Map.copyOf, so lookups cannot change it once the class is initialised.
     */
    private static final Map<String, NumericRange> RANGES = createRanges();

    private PantryConfigConstraints() {
    }

    /**
     * The prefix test runs before the table lookup, so any per-food key such as "spoilDays.bread"
     * gets 0.5 to 365 days in steps of 0.5, and a new range object is built each time. A null key
     * throws NullPointerException from startsWith.
     */
    public static Optional<NumericRange> range(String key) {
        if (key.startsWith("spoilDays.")) {
            return Optional.of(new NumericRange(0.5D, 365D, 0.5D, false));
        }
        return Optional.ofNullable(RANGES.get(key));
    }

    /**
     * Exact, case-sensitive match: "batch" passes, while "Batch" and null fail. Calling equals on
     * the literal keeps a null value from throwing.
     */
    public static boolean validStackingMode(String value) {
        return "batch".equals(value);
    }

    /**
     * integer is true only for ranges added through intRange. step is the increment each range
     * lists, for example 32 for cellarMaxRoomAirBlocks.
     */
    public record NumericRange(double minimum, double maximum, double step, boolean integer) {
        public boolean contains(double value) {
            // Bounds are inclusive and NaN or infinity is rejected; step and integer are not
            // consulted. For cellarIdealMinDepth (1 to 64), 64 passes, 65 fails and 2.5 passes.
            return Double.isFinite(value) && value >= minimum && value <= maximum;
        }
    }

    /**
     * The groups all write into one mutable map, so a key put twice keeps the later value. The
     * copy at the end fixes the contents.
     */
    private static Map<String, NumericRange> createRanges() {
        Map<String, NumericRange> ranges = new HashMap<>();
        coreRanges(ranges);
        environmentRanges(ranges);
        preservationRanges(ranges);
        return Map.copyOf(ranges);
    }

    private static void coreRanges(Map<String, NumericRange> ranges) {
        doubleRange(ranges, "globalDecaySpeedMultiplier", 0.1D, 5D, 0.1D);
        doubleRange(ranges, "staleHungerChance", 0D, 1D, 0.05D);
        doubleRange(ranges, "spoiledHungerChance", 0D, 1D, 0.05D);
        intRange(ranges, "staleHungerDurationSeconds", 1, 60, 1);
        intRange(ranges, "spoiledHungerDurationSeconds", 1, 120, 1);
        doubleRange(ranges, "riskSeverityMultiplier", 0D, 2D, 0.05D);
        doubleRange(ranges, "riskRandomnessMultiplier", 0D, 2D, 0.05D);
        intRange(ranges, "salinityScanRadius", 1, 32, 1);
        intRange(ranges, "salinitySourceScanCap", 32, 2048, 32);
    }

    /**
     * Also pulls in the climate and container ranges, so every environment-related key is added by
     * this one call.
     */
    private static void environmentRanges(Map<String, NumericRange> ranges) {
        doubleRange(ranges, "cellarBestDecayMultiplier", 0.1D, 1D, 0.05D);
        doubleRange(ranges, "cellarDeepBestDecayMultiplier", 0.1D, 1D, 0.05D);
        doubleRange(ranges, "cellarWorstDecayMultiplier", 1D, 3D, 0.05D);
        intRange(ranges, "cellarIdealMinDepth", 1, 64, 1);
        intRange(ranges, "cellarIdealMaxDepth", 2, 96, 1);
        intRange(ranges, "cellarHeatDepth", 8, 128, 1);
        intRange(ranges, "cellarExposureScanRadius", 0, 24, 1);
        intRange(ranges, "cellarLavaScanRadius", 0, 16, 1);
        intRange(ranges, "cellarIceScanRadius", 0, 8, 1);
        doubleRange(ranges, "iceCoolingDecayMultiplier", 0.1D, 1D, 0.05D);
        doubleRange(ranges, "nearbyHeatDecayMultiplier", 1D, 4D, 0.05D);
        intRange(ranges, "cellarMaxRoomAirBlocks", 64, 2048, 32);
        intRange(ranges, "cellarControlledVentLeakBlocks", 0, 8, 1);
        intRange(ranges, "cellarDraftyLeakBlocks", 1, 24, 1);
        doubleRange(ranges, "cellarMinimumThermalMassRatio", 0D, 1D, 0.05D);
        intRange(ranges, "skyAltitudeStartAboveSeaLevel", 0, 160, 1);
        doubleRange(ranges, "skyAltitudeBestDecayMultiplier", 0.5D, 1D, 0.05D);
        climateRanges(ranges);
        containerRanges(ranges);
    }

    private static void climateRanges(Map<String, NumericRange> ranges) {
        doubleRange(ranges, "hotClimateDecayMultiplier", 1D, 2D, 0.05D);
        doubleRange(ranges, "dryHeatDecayMultiplier", 1D, 2.5D, 0.05D);
        doubleRange(ranges, "coldClimateDecayMultiplier", 0.5D, 1D, 0.05D);
        doubleRange(ranges, "freezingClimateDecayMultiplier", 0.5D, 1D, 0.05D);
        doubleRange(ranges, "netherStoredDecayMultiplier", 1D, 3D, 0.05D);
        doubleRange(ranges, "environmentBestDecayMultiplier", 0.05D, 1D, 0.05D);
        doubleRange(ranges, "environmentWorstDecayMultiplier", 1D, 4D, 0.05D);
    }

    private static void containerRanges(Map<String, NumericRange> ranges) {
        doubleRange(ranges, "barrelCellarDecayMultiplier", 0.5D, 1D, 0.05D);
        doubleRange(ranges, "copperChestCoolDecayMultiplier", 0.5D, 1D, 0.05D);
        doubleRange(ranges, "copperChestHeatDecayMultiplier", 1D, 2D, 0.05D);
        doubleRange(ranges, "carriedBenefitStrength", 0D, 1D, 0.05D);
        doubleRange(ranges, "carriedHeatStrength", 0D, 1D, 0.05D);
        intRange(ranges, "carriedHeatGraceSeconds", 0, 300, 5);
        intRange(ranges, "carriedFullHeatSeconds", 1, 600, 5);
        doubleRange(ranges, "aboveGroundCellarBestMultiplier", 0.5D, 1D, 0.05D);
    }

    private static void preservationRanges(Map<String, NumericRange> ranges) {
        doubleRange(ranges, "smokedSpoilTimeMultiplier", 1D, 10D, 0.25D);
        doubleRange(ranges, "saltedSpoilTimeMultiplier", 1D, 10D, 0.25D);
        doubleRange(ranges, "driedSpoilTimeMultiplier", 1D, 20D, 0.25D);
        doubleRange(ranges, "saltedSmokedSpoilTimeMultiplier", 1D, 20D, 0.25D);
        doubleRange(ranges, "saltedDriedSpoilTimeMultiplier", 1D, 30D, 0.25D);
        doubleRange(ranges, "maxPreservationSpoilTimeMultiplier", 1D, 30D, 0.5D);
        intRange(ranges, "dryingCookTimeTicks", 200, 2400, 100);
        // The four cooking recovery keys share one range: 0 to 1 in steps of 0.05.
        for (String key : new String[] {
                "cookingFreshRecovery",
                "cookingAgingRecovery",
                "cookingStaleRecovery",
                "cookingSpoiledRecovery"
        }) {
            doubleRange(ranges, key, 0D, 1D, 0.05D);
        }
        doubleRange(ranges, "cookingRecoveryVariancePercent", 0D, 10D, 0.25D);
        // Both merge thresholds run from 0 to 100 in whole-number steps.
        doubleRange(ranges, "autoMergeFreshnessThreshold", 0D, 100D, 1D);
        doubleRange(ranges, "manualMergeFreshnessThreshold", 0D, 100D, 1D);
    }

    private static void doubleRange(
            Map<String, NumericRange> ranges,
            String key,
            double min,
            double max,
            double step
    ) {
        ranges.put(key, new NumericRange(min, max, step, false));
    }

    /**
     * The int bounds and step widen to double when the record is built, so 64 is stored as 64.0
     * and contains compares it as a double.
     */
    private static void intRange(
            Map<String, NumericRange> ranges,
            String key,
            int min,
            int max,
            int step
    ) {
        ranges.put(key, new NumericRange(min, max, step, true));
    }
}
