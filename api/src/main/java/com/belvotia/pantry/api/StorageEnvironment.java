/*
 * Immutable storage environment made of an id, a display name and a decay multiplier, which the
 * constructor clamps to a usable value.
 */
package com.belvotia.pantry.api;

import java.util.Objects;

public record StorageEnvironment(String id, String displayName, double decayMultiplier) {
    public static final String NORMAL_ID = "pantry:normal";

    public StorageEnvironment {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(displayName, "displayName");
        // Sanitizing in the compact constructor covers every path, withMultiplier included, so the
        // stored multiplier is never below 0.01 and never NaN or infinite.
        decayMultiplier = sanitize(decayMultiplier);
    }

    public static StorageEnvironment normal() {
        return new StorageEnvironment(NORMAL_ID, "Normal", 1.0D);
    }

    public boolean isNormal() {
        // Compares with a 0.001 tolerance, so id pantry:normal with multiplier 1.0005 still counts
        // as normal.
        return NORMAL_ID.equals(id) && Math.abs(decayMultiplier - 1.0D) < 0.001D;
    }

    public StorageEnvironment withMultiplier(double multiplier) {
        return new StorageEnvironment(id, displayName, multiplier);
    }

    private static double sanitize(double multiplier) {
        // Examples: 0.0 or -3 become 0.01, NaN or infinity become 1.0, and 2.5 stays 2.5.
        return Double.isFinite(multiplier) ? Math.max(0.01D, multiplier) : 1.0D;
    }
}
