package com.belvotia.pantry.config;

import java.util.Map;
import java.util.Properties;

/// Copy of the config values and registered spoil defaults that can be restored later.
public record PantryConfigRegistrationState(
		Properties values, Map<String, String> registeredSpoilDefaults) {

	/**
	 * Copies both inputs so later edits to the live config or registrations cannot change the
	 * saved state.
	 */
	static PantryConfigRegistrationState copyOf(
			Properties source, Map<String, String> registrations) {
		Properties valuesCopy = new Properties();
		valuesCopy.putAll(source);

		return new PantryConfigRegistrationState(
				valuesCopy,
				Map.copyOf(registrations)
		);
	}

	/**
	 * Clears before copying in, so keys added after the snapshot are removed rather than kept.
	 */
	void restore(Properties destination, Map<String, String> byId) {
		destination.clear();
		destination.putAll(this.values);
		byId.clear();
		byId.putAll(this.registeredSpoilDefaults);
	}
}
