/*
 * Lazily builds EnvironmentSettings from a PantryConfig and reuses it until invalidate clears it;
 * the next call then rebuilds from current values.
 */
package com.belvotia.pantry.config;

final class PantryConfigSnapshotCache {
	private volatile EnvironmentSettings environmentSettings;

	EnvironmentSettings environment(PantryConfig source) {
		EnvironmentSettings cached = this.environmentSettings;
		if (cached == null) {
			cached = EnvironmentSettings.from(source);
			this.environmentSettings = cached;
		}
		return cached;
	}

	void invalidate() {
		this.environmentSettings = null;
	}
}
