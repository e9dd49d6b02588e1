/*
 * Enforces rules across several settings that checking one value at a time can't see, such as
 * ordered depths or a lower bound below an upper bound. Each rule is a Group that owns its keys
 * and a predicate over the whole Properties set. apply runs the groups in list order, and when a
 * predicate fails it overwrites all of that group's keys with their defaults, not just the
 * offending one. No two groups share a key, so one reset cannot break another group's check.
 */
package com.belvotia.pantry.config;

import com.belvotia.pantry.Pantry;

import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

final class PantryConfigRelationships {
	private static final List<Group> GROUPS = List.of(
			new Group("cellar depth", List.of(
					PantryConfigKeys.CELLAR_IDEAL_MIN_DEPTH,
					PantryConfigKeys.CELLAR_IDEAL_MAX_DEPTH,
					PantryConfigKeys.CELLAR_HEAT_DEPTH
			), PantryConfigRelationships::validDepths),
			new Group("room leakage", List.of(
					PantryConfigKeys.CELLAR_CONTROLLED_VENT_LEAK_BLOCKS,
					PantryConfigKeys.CELLAR_DRAFTY_LEAK_BLOCKS
			), PantryConfigRelationships::validLeaks),
			new Group("carried heat timing", List.of(
					PantryConfigKeys.CARRIED_HEAT_GRACE_SECONDS,
					PantryConfigKeys.CARRIED_FULL_HEAT_SECONDS
			), PantryConfigRelationships::validHeatTiming),
			new Group("environment bounds", List.of(
					PantryConfigKeys.ENVIRONMENT_BEST_DECAY_MULTIPLIER,
					PantryConfigKeys.ENVIRONMENT_WORST_DECAY_MULTIPLIER
			), PantryConfigRelationships::validBounds)
	);

	private PantryConfigRelationships() {
	}

	/**
	 * Mutates values in place; logInvalid only controls the warning, never whether defaults are
	 * applied.
	 */
	static void apply(Properties values, Properties defaults, boolean logInvalid) {
		for (Group group : GROUPS) {
			if (!group.valid().test(values)) {
				// Example: min 4, max 12, heat 12 fails because max must be strictly below heat,
				// so min, max and heat all take their default values.
				group.keys().forEach(key -> values.setProperty(key, defaults.getProperty(key)));
				if (logInvalid) {
					Pantry.LOGGER.warn("Invalid Pantry {} settings; using group defaults in memory.", group.name());
				}
			}
		}
	}

	private static boolean validDepths(Properties values) {
		int idealMin = integer(values, PantryConfigKeys.CELLAR_IDEAL_MIN_DEPTH);
		int idealMax = integer(values, PantryConfigKeys.CELLAR_IDEAL_MAX_DEPTH);
		int heatDepth = integer(values, PantryConfigKeys.CELLAR_HEAT_DEPTH);
		return idealMin <= idealMax && idealMax < heatDepth;
	}

	private static boolean validLeaks(Properties values) {
		return integer(values, PantryConfigKeys.CELLAR_CONTROLLED_VENT_LEAK_BLOCKS)
				<= integer(values, PantryConfigKeys.CELLAR_DRAFTY_LEAK_BLOCKS);
	}

	private static boolean validHeatTiming(Properties values) {
		return integer(values, PantryConfigKeys.CARRIED_HEAT_GRACE_SECONDS)
				<= integer(values, PantryConfigKeys.CARRIED_FULL_HEAT_SECONDS);
	}

	/**
	 * Compares as doubles, so 0.5 and 0.50 count as equal and pass.
	 */
	private static boolean validBounds(Properties values) {
		return decimal(values, PantryConfigKeys.ENVIRONMENT_BEST_DECAY_MULTIPLIER)
				<= decimal(values, PantryConfigKeys.ENVIRONMENT_WORST_DECAY_MULTIPLIER);
	}

	private static int integer(Properties values, String key) {
		return Integer.parseInt(values.getProperty(key));
	}

	private static double decimal(Properties values, String key) {
		return Double.parseDouble(values.getProperty(key));
	}

	/// A named validation requirement owns the settings it compares; all of them are reset together when it fails.
	private record Group(String name, List<String> keys, Predicate<Properties> valid) {
	}
}
