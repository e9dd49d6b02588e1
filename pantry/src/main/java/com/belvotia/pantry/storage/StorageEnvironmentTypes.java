/*
 * Builds StorageEnvironment values from fixed string IDs and display labels, and maps a label back
 * to an ID. Each factory pairs one ID constant with a label and the caller's multiplier through
 * environment(), while cooledStorage and heatedStorage build their label from a base environment.
 * The is* predicates compare IDs through hasId, which gives false for a null environment.
 * idForDisplayName reverses the labels, then falls back to suffix matching and finally to the
 * legacy stored ID, so a label changed in a factory must also change in that switch.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;

/**
 * Stable environment IDs and display names for storage environments.
 */
public final class StorageEnvironmentTypes {
	/**
	 * Returned by idForCombinedDisplay for any label that neither the switch nor the suffix checks
	 * recognise.
	 */
	public static final String STORED_LEGACY_ID = "pantry:stored";
	public static final String CELLAR_ID = "pantry:cellar";
	public static final String COOL_CELLAR_ID = "pantry:cool_cellar";
	public static final String DRAFTY_CELLAR_ID = "pantry:drafty_cellar";
	public static final String EXPOSED_ID = "pantry:exposed";
	public static final String COLD_CELLAR_ID = "pantry:cold_cellar";
	public static final String FREEZING_CELLAR_ID = "pantry:freezing_cellar";
	public static final String COLD_STORAGE_ID = "pantry:cold_storage";
	public static final String FREEZING_STORAGE_ID = "pantry:freezing_storage";
	public static final String WARM_DEPTH_ID = "pantry:warm_depth";
	public static final String HIGH_ALTITUDE_ID = "pantry:high_altitude";
	public static final String ICE_COOLED_ID = "pantry:ice_cooled";
	public static final String COOLED_STORAGE_ID = "pantry:cooled_storage";
	public static final String LAVA_HEAT_ID = "pantry:lava_heat";
	public static final String HEATED_STORAGE_ID = "pantry:heated_storage";
	public static final String HOT_CLIMATE_ID = "pantry:hot_climate";
	public static final String DRY_HEAT_ID = "pantry:dry_heat";
	public static final String COLD_CLIMATE_ID = "pantry:cold_climate";
	public static final String FREEZING_CLIMATE_ID = "pantry:freezing_climate";
	public static final String NETHER_HEAT_ID = "pantry:nether_heat";

	private StorageEnvironmentTypes() {
	}

	public static StorageEnvironment cellar(double multiplier) {
		return environment(CELLAR_ID, "Cellar", multiplier);
	}

	public static StorageEnvironment coolCellar(double multiplier) {
		// The label is "Cool Storage", not "Cool Cellar"; idForDisplayName maps both strings to
		// this ID.
		return environment(COOL_CELLAR_ID, "Cool Storage", multiplier);
	}

	public static StorageEnvironment draftyCellar(double multiplier) {
		return environment(DRAFTY_CELLAR_ID, "Drafty Cellar", multiplier);
	}

	public static StorageEnvironment exposed() {
		// Takes no multiplier and always carries 1.0.
		return environment(EXPOSED_ID, "Exposed", 1.0);
	}

	public static StorageEnvironment coldCellar(double multiplier) {
		return environment(COLD_CELLAR_ID, "Cold Cellar", multiplier);
	}

	public static StorageEnvironment freezingCellar(double multiplier) {
		return environment(FREEZING_CELLAR_ID, "Freezing Cellar", multiplier);
	}

	public static StorageEnvironment coldStorage(double multiplier) {
		return environment(COLD_STORAGE_ID, "Cold Storage", multiplier);
	}

	public static StorageEnvironment freezingStorage(double multiplier) {
		return environment(FREEZING_STORAGE_ID, "Freezing Storage", multiplier);
	}

	public static StorageEnvironment warmDepth(double multiplier) {
		return environment(WARM_DEPTH_ID, "Warm Depth", multiplier);
	}

	public static StorageEnvironment highAltitude(double multiplier) {
		return environment(HIGH_ALTITUDE_ID, "High Altitude", multiplier);
	}

	public static StorageEnvironment iceCooled(double multiplier) {
		return environment(ICE_COOLED_ID, "Ice Cooled", multiplier);
	}

	public static StorageEnvironment cooledStorage(StorageEnvironment base, double multiplier) {
		// The label appends " + Ice" to the base's label, for example "Cellar + Ice", which
		// idForCombinedDisplay maps to COOLED_STORAGE_ID rather than the base's ID; base must be
		// non-null, and only the passed multiplier is stored, not the base's.
		return environment(COOLED_STORAGE_ID, base.displayName() + " + Ice", multiplier);
	}

	public static StorageEnvironment lavaHeat(double multiplier) {
		// The label is "Nearby Heat"; idForDisplayName accepts this and "Lava Heat" for the same
		// ID.
		return environment(LAVA_HEAT_ID, "Nearby Heat", multiplier);
	}

	public static StorageEnvironment heatedStorage(StorageEnvironment base, double multiplier) {
		// A Nether base gets a fixed label instead of "Nether Heat + Heat"; idForDisplayName lists
		// it, and the other form ends in the suffix idForCombinedDisplay maps to heated storage.
		String displayName = hasId(base, NETHER_HEAT_ID) ? "Nether + Nearby Heat" : base.displayName() + " + Heat";
		return environment(HEATED_STORAGE_ID, displayName, multiplier);
	}

	public static StorageEnvironment hotClimate(double multiplier) {
		return environment(HOT_CLIMATE_ID, "Hot Climate", multiplier);
	}

	public static StorageEnvironment dryHeat(double multiplier) {
		return environment(DRY_HEAT_ID, "Dry Heat", multiplier);
	}

	public static StorageEnvironment coldClimate(double multiplier) {
		return environment(COLD_CLIMATE_ID, "Cold Climate", multiplier);
	}

	public static StorageEnvironment freezingClimate(double multiplier) {
		return environment(FREEZING_CLIMATE_ID, "Freezing Climate", multiplier);
	}

	public static StorageEnvironment netherHeat(double multiplier) {
		return environment(NETHER_HEAT_ID, "Nether Heat", multiplier);
	}

	public static boolean isHighAltitude(StorageEnvironment environment) {
		return hasId(environment, HIGH_ALTITUDE_ID);
	}

	public static boolean isCoolCellar(StorageEnvironment environment) {
		return hasId(environment, COOL_CELLAR_ID);
	}

	public static boolean isFullCellar(StorageEnvironment environment) {
		return hasId(environment, CELLAR_ID);
	}

	public static boolean isLavaHeat(StorageEnvironment environment) {
		// Delegates to isLocalHeat, so this is also true for heated storage, not only for lava
		// heat.
		return isLocalHeat(environment);
	}

	public static boolean isLocalHeat(StorageEnvironment environment) {
		return hasId(environment, LAVA_HEAT_ID) || hasId(environment, HEATED_STORAGE_ID);
	}

	/**
	 * Matching is exact and case-sensitive, and a null label throws NullPointerException from the
	 * String switch; "Normal" maps to an ID that no factory here produces.
	 */
	public static String idForDisplayName(String displayName) {
		return switch (displayName) {
			case "Normal" -> "pantry:normal";
			case "Cellar" -> CELLAR_ID;
			case "Cool Storage", "Cool Cellar" -> COOL_CELLAR_ID;
			case "Drafty Cellar" -> DRAFTY_CELLAR_ID;
			case "Exposed" -> EXPOSED_ID;
			case "Cold Cellar" -> COLD_CELLAR_ID;
			case "Freezing Cellar" -> FREEZING_CELLAR_ID;
			case "Cold Storage" -> COLD_STORAGE_ID;
			case "Freezing Storage" -> FREEZING_STORAGE_ID;
			case "Warm Depth" -> WARM_DEPTH_ID;
			case "High Altitude" -> HIGH_ALTITUDE_ID;
			case "Ice Cooled" -> ICE_COOLED_ID;
			case "Hot Climate" -> HOT_CLIMATE_ID;
			case "Dry Heat" -> DRY_HEAT_ID;
			case "Cold Climate" -> COLD_CLIMATE_ID;
			case "Freezing Climate" -> FREEZING_CLIMATE_ID;
			case "Nether Heat" -> NETHER_HEAT_ID;
			case "Lava Heat", "Nearby Heat" -> LAVA_HEAT_ID;
			case "Nether + Nearby Heat" -> HEATED_STORAGE_ID;
			// Any unlisted label, such as "Cold Cellar + Ice", falls through to suffix matching.
			default -> idForCombinedDisplay(displayName);
		};
	}

	/**
	 * " + Heat" is tested first, so "Cellar + Ice + Heat" maps to HEATED_STORAGE_ID; a label with
	 * neither suffix maps to STORED_LEGACY_ID.
	 */
	private static String idForCombinedDisplay(String displayName) {
		if (displayName.endsWith(" + Heat")) {
			return HEATED_STORAGE_ID;
		}
		if (displayName.endsWith(" + Ice")) {
			return COOLED_STORAGE_ID;
		}
		return STORED_LEGACY_ID;
	}

	private static StorageEnvironment environment(String id, String displayName, double multiplier) {
		return new StorageEnvironment(id, displayName, multiplier);
	}

	private static boolean hasId(StorageEnvironment environment, String id) {
		// id.equals is called on the constant, so an environment whose id() is null also gives
		// false.
		return environment != null && id.equals(environment.id());
	}
}
