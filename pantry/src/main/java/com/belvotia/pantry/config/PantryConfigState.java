/*
 * Owns the live Pantry settings for one config file path, and every read, edit, save and remote
 * override goes through its single lock. Local values sit under an optional map of server-supplied
 * gameplay values, which value consults first. Edits either apply at once through setValidated or,
 * after beginEdits, are queued until applyEditsAndSave validates them as a batch, writes the file
 * and swaps them in. Each change to values or overrides clears the environment snapshot cache, so
 * later reads rebuild it.
 */
package com.belvotia.pantry.config;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

final class PantryConfigState {
	private final Path path;
	private final Properties values;
	private final PantryConfigSnapshotCache snapshots = new PantryConfigSnapshotCache();
	private final Map<String, String> registeredSpoilDefaults = new HashMap<>();
	private Map<String, String> remoteGameplay = Map.of();
	/**
	 * Null means no edit batch is open; a non-null map holds raw, unvalidated text keyed by
	 * setting name.
	 */
	private Map<String, String> pendingEdits;

	PantryConfigState(Path path, Properties values) {
		this.path = path;
		this.values = values;
	}

	synchronized void registerSpoilTime(SpoilTimeSetting setting) {
		String key = PantryConfig.spoilDaysKey(setting.key());
		String defaultValue = Double.toString(setting.defaultDays());
		// putIfAbsent keeps the first default registered for a key, but a later registration still
		// validates the stored value against its own default.
		this.registeredSpoilDefaults.putIfAbsent(key, defaultValue);
		String existing = this.values.getProperty(key);
		this.values.setProperty(
				key,
				existing == null ? defaultValue : PantryConfigValidator.registeredValue(key, existing, defaultValue)
		);
		this.snapshots.invalidate();
	}

	synchronized PantryConfigRegistrationState snapshotRegistrationState() {
		return PantryConfigRegistrationState.copyOf(this.values, this.registeredSpoilDefaults);
	}

	synchronized void restoreRegistrationState(PantryConfigRegistrationState state) {
		state.restore(this.values, this.registeredSpoilDefaults);
		this.snapshots.invalidate();
	}

	synchronized void save() {
		PantryConfigIO.write(this.path, this.values);
	}

	synchronized void beginEdits() {
		this.pendingEdits = new HashMap<>();
	}

	synchronized void applyEditsAndSave() {
		// With no open batch, this only writes the current values.
		if (this.pendingEdits == null) {
			save();
			return;
		}

		Properties defaults = effectiveDefaults();
		Properties proposed = copy(this.values);
		this.pendingEdits.forEach((key, value) -> {
			// A key with no default falls back to its current value, or to empty text if it has
			// none.
			String fallback = defaults.getProperty(key, proposed.getProperty(key, ""));
			proposed.setProperty(key, PantryConfigValidator.runtimeValue(key, value, fallback));
		});
		PantryConfigValidator.validateRelationships(proposed, defaults);
		// The file is written before values change, so if the write throws, memory keeps the old
		// values and the batch stays open.
		PantryConfigIO.write(this.path, proposed);
		this.values.clear();
		this.values.putAll(proposed);
		this.pendingEdits = null;
		this.snapshots.invalidate();
	}

	synchronized void discardEdits() {
		this.pendingEdits = null;
	}

	synchronized String editValue(String key) {
		// Shows a queued edit if one exists, and otherwise the effective value, including any
		// remote override.
		return this.pendingEdits == null
				? value(key)
				: this.pendingEdits.getOrDefault(key, value(key));
	}

	synchronized PantryGameplayConfigSnapshot gameplaySnapshot(long serverGameTime) {
		Map<String, String> shared = new HashMap<>();
		Properties defaults = effectiveDefaults();
		for (String key : defaults.stringPropertyNames()) {
			if (PantryConfigKeyScope.isSyncedGameplay(key)) {
				// Only local values are shared, never the remote overlay, and defaults fill keys
				// not yet set.
				shared.put(key, this.values.getProperty(key, defaults.getProperty(key)));
			}
		}
		return new PantryGameplayConfigSnapshot(
				PantryGameplayConfigSnapshot.SCHEMA_VERSION,
				serverGameTime,
				shared
		);
	}

	synchronized void installRemoteGameplay(PantryGameplayConfigSnapshot snapshot) {
		if (snapshot.schemaVersion() != PantryGameplayConfigSnapshot.SCHEMA_VERSION) {
			throw new IllegalArgumentException(
					"Unsupported Pantry gameplay config schema " + snapshot.schemaVersion()
			);
		}
		Properties defaults = effectiveDefaults();
		// Incoming entries are range-checked and relationship-checked, and unknown or non-synced
		// keys are dropped.
		Properties overlay = PantryConfigValidator.validatedGameplayOverlay(
				snapshot.values()::forEach,
				defaults
		);
		Map<String, String> effective = new HashMap<>();
		for (String key : defaults.stringPropertyNames()) {
			if (PantryConfigKeyScope.isSyncedGameplay(key)) {
				effective.put(key, overlay.getProperty(key, defaults.getProperty(key)));
			}
		}
		// A non-empty map here makes usesRemoteGameplay true and overrides local values in value.
		this.remoteGameplay = Map.copyOf(effective);
		this.snapshots.invalidate();
	}

	synchronized void clearRemoteGameplay() {
		this.remoteGameplay = Map.of();
		this.snapshots.invalidate();
	}

	synchronized boolean usesRemoteGameplay() {
		return !this.remoteGameplay.isEmpty();
	}

	synchronized boolean defaultBoolean(String key) {
		return Boolean.parseBoolean(effectiveDefaults().getProperty(key));
	}

	synchronized double defaultDouble(String key) {
		return Double.parseDouble(effectiveDefaults().getProperty(key));
	}

	synchronized int defaultInt(String key) {
		return Integer.parseInt(effectiveDefaults().getProperty(key));
	}

	synchronized String defaultString(String key) {
		return effectiveDefaults().getProperty(key);
	}

	synchronized String value(String key) {
		return this.remoteGameplay.getOrDefault(key, this.values.getProperty(key));
	}

	synchronized void setValidated(String key, String value) {
		// During a batch the value is only queued; validation happens later in applyEditsAndSave.
		if (this.pendingEdits != null) {
			this.pendingEdits.put(key, value);
			return;
		}
		Properties defaults = effectiveDefaults();
		String fallback = defaults.getProperty(key, this.values.getProperty(key, ""));
		this.values.setProperty(
				key,
				PantryConfigValidator.runtimeValue(key, value, fallback)
		);
		PantryConfigValidator.validateRelationships(this.values, defaults);
		this.snapshots.invalidate();
	}

	synchronized EnvironmentSettings environmentSettings(PantryConfig source) {
		return this.snapshots.environment(source);
	}

	/**
	 * Rebuilt on every call, so spoil defaults registered later are included.
	 */
	private Properties effectiveDefaults() {
		Properties defaults = PantryConfigDefaults.create();
		this.registeredSpoilDefaults.forEach(defaults::setProperty);
		return defaults;
	}

	private static Properties copy(Properties source) {
		Properties target = new Properties();
		source.forEach((key, value) -> target.setProperty(key.toString(), value.toString()));
		return target;
	}
}
