/*
 * Immutable merge verdict: blocked results carry zero freshness and a reason, allowed ones a
 * freshness and an empty reason.
 */
package com.belvotia.pantry.stacking;

public record FoodMergeResult(boolean allowed, double mergedFreshness, String reason) {
    public static FoodMergeResult blocked(String reason) {
        return new FoodMergeResult(false, 0.0D, reason);
    }

    public static FoodMergeResult allowed(double mergedFreshness) {
        return new FoodMergeResult(true, mergedFreshness, "");
    }
}
