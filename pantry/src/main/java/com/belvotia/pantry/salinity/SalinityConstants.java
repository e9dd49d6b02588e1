/*
 * Shared defaults: the persisted data format version and the fallback scan radius and source cap.
 */
package com.belvotia.pantry.salinity;

public final class SalinityConstants {
    public static final int DATA_VERSION = 1;
    public static final int DEFAULT_SCAN_RADIUS = 16;
    public static final int DEFAULT_SOURCE_SCAN_CAP = 512;

    private SalinityConstants() {
    }
}
