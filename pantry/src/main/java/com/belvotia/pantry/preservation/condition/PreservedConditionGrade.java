/*
 * Maps a numeric preservation quality onto four grades, each carrying the label shown to players.
 */
package com.belvotia.pantry.preservation.condition;

public enum PreservedConditionGrade {
    UNSAFE("Unsafe"),
    STABILIZED("Stabilized"),
    CURED("Cured"),
    WELL_CURED("Well Cured");

    private final String displayName;

    PreservedConditionGrade(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }

    /**
     * Checked from the top down: 80.0 is WELL_CURED, 60.0 is CURED, 0.1 is STABILIZED, and 0.0 or
     * anything below is UNSAFE.
     */
    public static PreservedConditionGrade fromQuality(double quality) {
        if (quality >= 80.0) return WELL_CURED;
        if (quality >= 60.0) return CURED;
        if (quality > 0.0) return STABILIZED;
        return UNSAFE;
    }
}
