/*
 * Maps a preservation method to a spoil-time multiplier from config, keeping every result between
 * 1 and the configured cap so preservation never shortens spoil time.
 */
package com.belvotia.pantry.freshness;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;

final class FoodPreservationMultiplierService {
    private final PantryConfig config;

    FoodPreservationMultiplierService(PantryConfig config) {
        this.config = config;
    }

    double multiplier(PreservationMethod method) {
        double multiplier = configuredMultiplier(method);
        // The cap is itself at least 1; a configured 3 with a cap of 2.5 yields 2.5.
        double cap = Math.max(1.0, config.maxPreservationSpoilTimeMultiplier());
        return Math.min(cap, Math.max(1.0, multiplier));
    }

    private double configuredMultiplier(PreservationMethod method) {
        double salted = Math.max(1.0, config.saltedSpoilTimeMultiplier());
        double smoked = Math.max(1.0, config.smokedSpoilTimeMultiplier());
        double dried = Math.max(1.0, config.driedSpoilTimeMultiplier());
        return switch (method) {
            case NONE, GILDED -> 1.0;
            case SALTED -> salted;
            case SMOKED -> smoked;
            case DRIED -> dried;
            // The combined methods read config without a floor here, but multiplier still clamps
            // them to at least 1.
            case SALTED_SMOKED -> config.saltedSmokedSpoilTimeMultiplier();
            case SALTED_DRIED -> config.saltedDriedSpoilTimeMultiplier();
        };
    }
}
