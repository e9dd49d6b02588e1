/*
 * Four freshness bands, declared from the highest threshold to the lowest, each with a display
 * name, an inclusive lower bound and a packed bar color. fromFreshness scans them in declaration
 * order and returns the first band whose bound the value meets.
 */
package com.belvotia.pantry.api.freshness;

public enum FreshnessStage {
    FRESH("Fresh", 75.0D, 0x55FF55),
    AGING("Aging", 50.0D, 0xFFFF55),
    STALE("Stale", 25.0D, 0xFFAA00),
    SPOILED("Spoiled", 0.0D, 0xFF5555);

    private final String displayName;
    private final double minimumFreshness;
    private final int barColor;

    FreshnessStage(String displayName, double minimumFreshness, int barColor) {
        this.displayName = displayName;
        this.minimumFreshness = minimumFreshness;
        this.barColor = barColor;
    }

    /**
     * Examples: 80 gives FRESH, 60 gives AGING because it misses 75 but meets 50, exactly 25 gives
     * STALE, and NaN or infinity gives SPOILED.
     */
    public static FreshnessStage fromFreshness(double freshness) {
        if (!Double.isFinite(freshness)) {
            return SPOILED;
        }

        // Relies on declaration order; a band added out of descending order would let a lower band
        // match first.
        for (FreshnessStage stage : values()) {
            if (freshness >= stage.minimumFreshness) {
                return stage;
            }
        }
        // Reached only for negative values, which meet no bound because SPOILED's bound is 0.
        return SPOILED;
    }

    public String displayName() {
        return displayName;
    }

    public double minInclusive() {
        return minimumFreshness;
    }

    public int barColor() {
        return barColor;
    }
}
