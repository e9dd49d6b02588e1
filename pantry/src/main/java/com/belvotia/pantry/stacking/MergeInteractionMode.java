/*
 * Two merge modes, automatic and manual, with no data.
 */
package com.belvotia.pantry.stacking;

public enum MergeInteractionMode {
    AUTO,
    MANUAL
}
