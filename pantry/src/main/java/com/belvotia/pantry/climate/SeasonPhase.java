/*
 * Season carried by a climate sample. NEUTRAL marks sources without seasons, such as the vanilla
 * provider.
 */
package com.belvotia.pantry.climate;

public enum SeasonPhase {
    SPRING,
    SUMMER,
    AUTUMN,
    WINTER,
    NEUTRAL
}
