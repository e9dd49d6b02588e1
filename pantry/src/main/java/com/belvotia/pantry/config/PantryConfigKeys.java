/*
 * Collects the string names under which Pantry settings are held in the Properties maps the config
 * classes use, so defaults, validation, relationship checks and the gameplay snapshot all reach a
 * value through the same constant. The strings are the entry names kept in memory and handed to
 * PantryConfigIO.write. Changing one leaves any stored entry under the old name untouched, while
 * PantryConfigValidator.validated fills the new name from its default. Some settings, such as the
 * salinity ones, declare their names in their own classes instead.
 */
package com.belvotia.pantry.config;

public interface PantryConfigKeys {
	/**
	 * Like most keys here, its accepted values depend on whether PantryConfigConstraints.range
	 * registers a range for it; a key with no range accepts any non-blank text.
	 */
	String GLOBAL_DECAY_SPEED_MULTIPLIER = "globalDecaySpeedMultiplier";
	String SHOW_FRESHNESS_TOOLTIP = "showFreshnessTooltip";
	String SHOW_FRESHNESS_BAR = "showFreshnessBar";
	/**
	 * Any key whose default is true or false is validated as a boolean and accepts either word in
	 * any letter case.
	 */
	String INGREDIENT_FRESHNESS_ENABLED = "ingredientFreshnessEnabled";
	String INGREDIENT_FRESHNESS_AFFECTS_CRAFTING = "ingredientFreshnessAffectsCrafting";
	String SHOW_INGREDIENT_FRESHNESS_TOOLTIP = "showIngredientFreshnessTooltip";
	String ENABLE_TEST_CREATIVE_CATEGORY = "enableTestCreativeCategory";
	String SHOW_DEBUG_SALINITY_TOOLTIP = "showDebugSalinityTooltip";
	String ENVIRONMENT_DECAY_ENABLED = "environmentDecayEnabled";
	String ENVIRONMENT_DIAGNOSTICS_ENABLED = "environmentDiagnosticsEnabled";
	String CELLAR_BEST_DECAY_MULTIPLIER = "cellarBestDecayMultiplier";
	String CELLAR_DEEP_BEST_DECAY_MULTIPLIER = "cellarDeepBestDecayMultiplier";
	String CELLAR_WORST_DECAY_MULTIPLIER = "cellarWorstDecayMultiplier";
	/**
	 * The three depth keys are checked together. The minimum must not exceed the maximum, and the
	 * maximum must be strictly below the heat depth; otherwise all three revert to their defaults.
	 */
	String CELLAR_IDEAL_MIN_DEPTH = "cellarIdealMinDepth";
	String CELLAR_IDEAL_MAX_DEPTH = "cellarIdealMaxDepth";
	String CELLAR_HEAT_DEPTH = "cellarHeatDepth";
	String CELLAR_EXPOSURE_SCAN_RADIUS = "cellarExposureScanRadius";
	String CELLAR_LAVA_SCAN_RADIUS = "cellarLavaScanRadius";
	String CELLAR_ICE_SCAN_RADIUS = "cellarIceScanRadius";
	String ICE_COOLING_DECAY_MULTIPLIER = "iceCoolingDecayMultiplier";
	String NEARBY_HEAT_DECAY_MULTIPLIER = "nearbyHeatDecayMultiplier";
	String CELLAR_ROOM_SCAN_ENABLED = "cellarRoomScanEnabled";
	String CELLAR_MAX_ROOM_AIR_BLOCKS = "cellarMaxRoomAirBlocks";
	/**
	 * Controlled-vent leakage must not exceed drafty leakage; if it does, both keys revert
	 * together.
	 */
	String CELLAR_CONTROLLED_VENT_LEAK_BLOCKS = "cellarControlledVentLeakBlocks";
	String CELLAR_DRAFTY_LEAK_BLOCKS = "cellarDraftyLeakBlocks";
	String CELLAR_MINIMUM_THERMAL_MASS_RATIO = "cellarMinimumThermalMassRatio";
	String SKY_ALTITUDE_BONUS_ENABLED = "skyAltitudeBonusEnabled";
	String SKY_ALTITUDE_START_ABOVE_SEA_LEVEL = "skyAltitudeStartAboveSeaLevel";
	String SKY_ALTITUDE_BEST_DECAY_MULTIPLIER = "skyAltitudeBestDecayMultiplier";
	String CLIMATE_DECAY_ENABLED = "climateDecayEnabled";
	String HOT_CLIMATE_DECAY_MULTIPLIER = "hotClimateDecayMultiplier";
	String DRY_HEAT_DECAY_MULTIPLIER = "dryHeatDecayMultiplier";
	String COLD_CLIMATE_DECAY_MULTIPLIER = "coldClimateDecayMultiplier";
	String FREEZING_CLIMATE_DECAY_MULTIPLIER = "freezingClimateDecayMultiplier";
	String NETHER_STORED_DECAY_MULTIPLIER = "netherStoredDecayMultiplier";
	/**
	 * Best must not exceed worst when both are parsed as decimals, or the pair reverts to its
	 * defaults.
	 */
	String ENVIRONMENT_BEST_DECAY_MULTIPLIER = "environmentBestDecayMultiplier";
	String ENVIRONMENT_WORST_DECAY_MULTIPLIER = "environmentWorstDecayMultiplier";
	String BARREL_CELLAR_DECAY_MULTIPLIER = "barrelCellarDecayMultiplier";
	String COPPER_CHEST_COOL_DECAY_MULTIPLIER = "copperChestCoolDecayMultiplier";
	String COPPER_CHEST_HEAT_DECAY_MULTIPLIER = "copperChestHeatDecayMultiplier";
	String CARRIED_BENEFIT_STRENGTH = "carriedBenefitStrength";
	String CARRIED_HEAT_STRENGTH = "carriedHeatStrength";
	/**
	 * Grace seconds must not exceed full-heat seconds, and equal values pass.
	 */
	String CARRIED_HEAT_GRACE_SECONDS = "carriedHeatGraceSeconds";
	String CARRIED_FULL_HEAT_SECONDS = "carriedFullHeatSeconds";
	String ABOVE_GROUND_CELLAR_BEST_MULTIPLIER = "aboveGroundCellarBestMultiplier";
	String SHOW_ENVIRONMENT_TOOLTIP = "showEnvironmentTooltip";
	String STALE_HUNGER_CHANCE = "staleHungerChance";
	String SPOILED_HUNGER_CHANCE = "spoiledHungerChance";
	String STALE_HUNGER_DURATION_SECONDS = "staleHungerDurationSeconds";
	String SPOILED_HUNGER_DURATION_SECONDS = "spoiledHungerDurationSeconds";
	String RISK_SEVERITY_MULTIPLIER = "riskSeverityMultiplier";
	String RISK_RANDOMNESS_MULTIPLIER = "riskRandomnessMultiplier";
	/**
	 * Checked by PantryConfigConstraints.validStackingMode before any numeric range lookup.
	 */
	String STACKING_MODE = "stackingMode";
	String SMOKED_SPOIL_TIME_MULTIPLIER = "smokedSpoilTimeMultiplier";
	String SALTED_SPOIL_TIME_MULTIPLIER = "saltedSpoilTimeMultiplier";
	String DRIED_SPOIL_TIME_MULTIPLIER = "driedSpoilTimeMultiplier";
	String SALTED_SMOKED_SPOIL_TIME_MULTIPLIER = "saltedSmokedSpoilTimeMultiplier";
	String SALTED_DRIED_SPOIL_TIME_MULTIPLIER = "saltedDriedSpoilTimeMultiplier";
	String MAX_PRESERVATION_SPOIL_TIME_MULTIPLIER = "maxPreservationSpoilTimeMultiplier";
	String DRYING_COOK_TIME_TICKS = "dryingCookTimeTicks";
	String COOKING_FRESH_RECOVERY = "cookingFreshRecovery";
	String COOKING_AGING_RECOVERY = "cookingAgingRecovery";
	String COOKING_STALE_RECOVERY = "cookingStaleRecovery";
	String COOKING_SPOILED_RECOVERY = "cookingSpoiledRecovery";
	String COOKING_RECOVERY_VARIANCE_PERCENT = "cookingRecoveryVariancePercent";
	String AUTO_MERGE_FRESHNESS_THRESHOLD = "autoMergeFreshnessThreshold";
	String MANUAL_MERGE_FRESHNESS_THRESHOLD = "manualMergeFreshnessThreshold";
	String REQUIRE_SAME_STAGE_FOR_AUTO_MERGE = "requireSameStageForAutoMerge";
	String REQUIRE_SAME_STAGE_FOR_MANUAL_MERGE = "requireSameStageForManualMerge";
	String SHOW_MERGE_WARNING = "showMergeWarning";
	/**
	 * Ends in a dot and names no setting by itself; per-item spoil-time keys come from
	 * PantryConfig.spoilDaysKey and get defaults only when registered.
	 */
	String SPOIL_DAYS_PREFIX = "spoilDays.";
}
