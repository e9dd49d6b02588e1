/*
 * Carries a salt-taking call's outcome: a success flag plus the salt left, where failed() always
 * reports zero remaining.
 */
package com.belvotia.pantry.salinity;

/**
 * Result of a salt-consuming salinity operation.
 */
public record SalinityActionResult(boolean successful, int saltRemaining) {
    public static SalinityActionResult failed() {
        return new SalinityActionResult(false, 0);
    }

    public static SalinityActionResult success(int saltRemaining) {
        return new SalinityActionResult(true, saltRemaining);
    }
}
