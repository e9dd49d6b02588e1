/*
 * Holds the salinity scan settings read from a PantryConfig and declares their own key names,
 * which are kept outside PantryConfigKeys.
 */
package com.belvotia.pantry.config;

import com.belvotia.pantry.salinity.SalinityConstants;

import java.util.Properties;

public record SalinitySettings(boolean enableDiagnostics, int scanRadius, int sourceScanCap) {
	public static final String ENABLE_DIAGNOSTICS = "enableSalinityDiagnostics";
	public static final String SCAN_RADIUS = "salinityScanRadius";
	public static final String SOURCE_SCAN_CAP = "salinitySourceScanCap";

	public static SalinitySettings from(PantryConfig config) {
		return new SalinitySettings(
				config.booleanValue(ENABLE_DIAGNOSTICS),
				config.intValue(SCAN_RADIUS),
				config.intValue(SOURCE_SCAN_CAP)
		);
	}

	static void putDefaults(Properties properties) {
		// A false default makes this key boolean-checked wherever it serves as the validation
		// fallback.
		properties.setProperty(ENABLE_DIAGNOSTICS, "false");
		// These defaults mirror SalinityConstants, so editing those constants changes what is
		// written here.
		properties.setProperty(SCAN_RADIUS, Integer.toString(SalinityConstants.DEFAULT_SCAN_RADIUS));
		properties.setProperty(SOURCE_SCAN_CAP, Integer.toString(SalinityConstants.DEFAULT_SOURCE_SCAN_CAP));
	}
}
