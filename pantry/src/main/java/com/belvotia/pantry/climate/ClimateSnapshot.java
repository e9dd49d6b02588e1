/*
 * Immutable climate reading at one position. neutral() is a fixed fallback of 20 °C, 50% humidity,
 * neutral season and zero wetness.
 */
package com.belvotia.pantry.climate;

public record ClimateSnapshot(String sourceId, double temperatureCelsius, double humidityPercent, SeasonPhase season, double wetness) {
    public static ClimateSnapshot neutral() {
        return new ClimateSnapshot("pantry:neutral", 20.0d, 50.0d, SeasonPhase.NEUTRAL, 0.0d);
    }
}
