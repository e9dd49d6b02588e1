package com.belvotia.pantry.config;

import java.util.Map;

/// Gameplay config values shared by the server, with the schema version and server game time.
public record PantryGameplayConfigSnapshot(
		int schemaVersion,
		long serverGameTime,
		Map<String, String> values
) {
	/**
	 * Must match on both sides; a mismatch makes the receiver reject the snapshot.
	 */
	public static final int SCHEMA_VERSION = 1;

	public PantryGameplayConfigSnapshot {
		// Copies so the shared values cannot change after construction; Map.copyOf also rejects
		// null keys and values.
		values = Map.copyOf(values);
	}
}
