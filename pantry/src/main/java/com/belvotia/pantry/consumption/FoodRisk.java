/*
 * Chance and duration ranges, secondary chance and profile for one consumption roll.
 */
package com.belvotia.pantry.consumption;

public record FoodRisk(
    double minimumChance,
    double maximumChance,
    int minimumDurationSeconds,
    int maximumDurationSeconds,
    double secondaryChance,
    FoodRiskProfile profile
) {
    /**
     * When false, no effect can be applied.
     */
    public boolean hasSpoilagePenalty() {
        return this.maximumChance > 0.0D && this.maximumDurationSeconds > 0;
    }
}
