/*
 * Holds per-profile weights that the compact constructor normalizes, so every instance, empty()
 * and single() included, carries only positive finite weights that sum to at most 1.
 */
package com.belvotia.pantry.consumption;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public record FoodRiskBlend(Map<FoodRiskProfile, Double> weights) {
    public FoodRiskBlend {
        weights = normalized(weights);
    }

    public static FoodRiskBlend empty() {
        return new FoodRiskBlend(Map.of());
    }

    public static FoodRiskBlend single(FoodRiskProfile profile) {
        return new FoodRiskBlend(Map.of(profile, 1.0D));
    }

    /**
     * Returns the profile with the largest weight, or empty when no weight survived normalization.
     */
    public Optional<FoodRiskProfile> dominantProfile() {
        return this.weights.entrySet().stream()
            .max(Map.Entry.comparingByValue())
            .map(Map.Entry::getKey);
    }

    public boolean isEmpty() {
        return this.weights.isEmpty();
    }

    // Drops invalid weights and scales the rest down so they sum to at most 1.
    private static Map<FoodRiskProfile, Double> normalized(Map<FoodRiskProfile, Double> source) {
        EnumMap<FoodRiskProfile, Double> clean = new EnumMap<>(FoodRiskProfile.class);
        source.forEach((profile, weight) -> addValid(clean, profile, weight));
        double total = clean.values().stream().mapToDouble(Double::doubleValue).sum();
        // Totals at or below 1 stay as they are: {ANIMAL 0.3, DAIRY 0.2} is unchanged, while
        // {ANIMAL 0.8, DAIRY 0.6} sums to 1.4 and becomes about 0.571 and 0.429.
        if (total > 1.0D) {
            clean.replaceAll((profile, weight) -> weight / total);
        }
        // EnumMap keeps enum declaration order, and the wrapper makes the stored map read-only.
        return Collections.unmodifiableMap(clean);
    }

    private static void addValid(Map<FoodRiskProfile, Double> target, FoodRiskProfile profile, Double weight) {
        if (profile == null || weight == null || !Double.isFinite(weight) || weight <= 0.0D) {
            return;
        }
        // Each weight is capped at 1.0 before it is stored, so a weight of 3.0 counts as 1.0 in
        // the total.
        target.merge(profile, Math.min(1.0D, weight), Double::sum);
    }
}
