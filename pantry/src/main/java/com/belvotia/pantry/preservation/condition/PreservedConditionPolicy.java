/*
 * Holds the fixed numbers of preserved condition: a quality score for each preservation method,
 * and how quality, clamped to 0–100, lowers the chance and length of Hunger.
 */
package com.belvotia.pantry.preservation.condition;

import com.belvotia.pantry.api.preservation.PreservationMethod;

public final class PreservedConditionPolicy {
    public static final double VANILLA_HUNGER_CHANCE = 0.8;

    private static final int VANILLA_HUNGER_SECONDS = 30;

    public double treatmentQuality(PreservationMethod method) {
        return switch (method) {
            case NONE, GILDED -> 0.0;
            case SALTED -> 35.0;
            case SMOKED -> 45.0;
            case DRIED -> 70.0;
            case SALTED_SMOKED -> 65.0;
            case SALTED_DRIED -> 85.0;
        };
    }

    public double hungerChance(double quality) {
        // Quality 0 gives 0.8, and quality 100 gives 0.2.
        return VANILLA_HUNGER_CHANCE - clamp(quality) * 0.006;
    }

    public int hungerDurationSeconds(double quality) {
        // Quality 100 gives 15 seconds; quality 35 gives 24.75, which rounds to 25.
        return (int) Math.round(VANILLA_HUNGER_SECONDS - clamp(quality) * 0.15);
    }

    private static double clamp(double quality) {
        return Math.max(0.0, Math.min(100.0, quality));
    }
}
