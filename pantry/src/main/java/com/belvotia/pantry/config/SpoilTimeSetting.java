/*
 * Immutable triple of display label, config key and default day count.
 */
package com.belvotia.pantry.config;

public record SpoilTimeSetting(String label, String key, double defaultDays) {
}
