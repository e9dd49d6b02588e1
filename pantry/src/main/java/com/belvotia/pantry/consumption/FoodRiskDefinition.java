/*
 * Static tuning for one profile: stale and spoiled chance ranges, duration scale and secondary
 * chance.
 */
package com.belvotia.pantry.consumption;

public record FoodRiskDefinition(
    FoodRiskProfile profile,
    double staleMinimumChance,
    double staleMaximumChance,
    double spoiledMinimumChance,
    double spoiledMaximumChance,
    double durationScale,
    double severeSecondaryChance
) {
}
