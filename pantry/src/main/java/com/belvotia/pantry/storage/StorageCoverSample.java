/*
 * Holds measurements of the blocks above a storage position and judges whether they are enough for
 * a shallow or a full cellar. The none and full samples are the two extremes.
 */
package com.belvotia.pantry.storage;

import java.util.Locale;

public record StorageCoverSample(int coverDepth, double solidCoverRatio, double earthMassRatio, boolean earthSheltered) {
    public static StorageCoverSample none() {
        return new StorageCoverSample(0, 0.0D, 0.0D, false);
    }

    public static StorageCoverSample full() {
        return new StorageCoverSample(Integer.MAX_VALUE, 1.0D, 1.0D, true);
    }

    public boolean hasShallowCover(int depth) {
        // Allows one block less than asked, floored at 1: depth 6 needs cover 5 and at least 40%
        // solid blocks.
        return coverDepth >= Math.max(1, depth - 1) && solidCoverRatio >= 0.40D;
    }

    public boolean hasFullCellarCover(int depth) {
        // Full cover needs all four conditions, terrain shelter included.
        return earthSheltered && coverDepth >= depth && solidCoverRatio >= 0.70D && earthMassRatio >= 0.45D;
    }

    public String debugSummary() {
        return "cover=" + coverDepth
                + ", solid=" + String.format(Locale.ROOT, "%.2f", solidCoverRatio)
                + ", earth=" + String.format(Locale.ROOT, "%.2f", earthMassRatio)
                + ", sheltered=" + earthSheltered;
    }
}
