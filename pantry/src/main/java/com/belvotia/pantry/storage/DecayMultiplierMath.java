/*
 * Multiplies two decay factors with guards. A non-finite input yields 1.0 and a non-positive one
 * yields 0.01. Overflow caps at Double.MAX_VALUE, and products never fall below 0.01.
 */
package com.belvotia.pantry.storage;

final class DecayMultiplierMath {
    private DecayMultiplierMath() {
    }

    static double multiply(double first, double second) {
        if (!Double.isFinite(first) || !Double.isFinite(second)) {
            return 1.0D;
        }
        if (first <= 0.0D || second <= 0.0D) {
            return 0.01D;
        }
        if (first > Double.MAX_VALUE / second) {
            return Double.MAX_VALUE;
        }
        return Math.max(0.01D, first * second);
    }
}
