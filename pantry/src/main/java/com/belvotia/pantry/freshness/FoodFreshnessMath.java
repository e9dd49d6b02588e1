/*
 * Pure freshness arithmetic shared by the freshness classes: percent clamping, tick differences
 * that guard against overflow, and linear decay from a stamped start percent.
 */
package com.belvotia.pantry.freshness;

public final class FoodFreshnessMath {
    private FoodFreshnessMath() {
    }

    public static double clampPercent(double value) {
        // NaN and infinities become 0 rather than passing on through the clamp.
        if (!Double.isFinite(value)) {
            return 0.0;
        }
        return Math.max(0.0, Math.min(100.0, value));
    }

    public static long elapsedTicks(long currentTime, long startTime) {
        // A clock at or behind the stamp yields no elapsed time, so freshness never rises. An
        // overflowing difference is capped at Long.MAX_VALUE, which then clamps the result to 0.
        if (currentTime <= startTime) {
            return 0L;
        }
        try {
            return Math.subtractExact(currentTime, startTime);
        } catch (ArithmeticException ignored) {
            return Long.MAX_VALUE;
        }
    }

    public static double calculate(double startPercent, long freshnessTimestamp, long currentWorldTime, long totalSpoilTicks) {
        long elapsed = elapsedTicks(currentWorldTime, freshnessTimestamp);
        // Spoil ticks are floored at 1 to avoid dividing by zero.
        double loss = (elapsed * 100.0) / Math.max(1L, totalSpoilTicks);
        return clampPercent(clampPercent(startPercent) - loss);
    }
}
