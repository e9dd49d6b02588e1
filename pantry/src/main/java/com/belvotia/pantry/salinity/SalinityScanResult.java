/*
 * Packed positions found by a traversal, plus whether it stopped at the source cap.
 */
package com.belvotia.pantry.salinity;

import java.util.Set;

record SalinityScanResult(Set<Long> positions, boolean hitCap) {
}
