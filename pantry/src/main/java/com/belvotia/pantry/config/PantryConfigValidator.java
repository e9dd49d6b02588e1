/*
 * Turns raw setting text into accepted values. Each key is checked against the type of its
 * default, the stacking-mode rule or a numeric range, and a rejected value is replaced by its
 * fallback. The entry points that take a whole set then run the relationship groups, so rules
 * across settings hold too. Load-style checks log each replacement, while runtimeValue replaces
 * silently.
 */
package com.belvotia.pantry.config;

import com.belvotia.pantry.Pantry;

import java.util.Properties;
import java.util.function.BiConsumer;

final class PantryConfigValidator {
	private PantryConfigValidator() {
	}

	static Properties validated(Properties input, Properties defaults) {
		Properties validated = new Properties();
		// Keys absent from defaults are kept unchanged, so the result always includes every input
		// entry.
		input.forEach((key, value) -> validated.setProperty(key.toString(), value.toString()));

		for (String key : defaults.stringPropertyNames()) {
			String fallback = defaults.getProperty(key);
			String raw = input.getProperty(key);
			validated.setProperty(
					key,
					raw == null ? fallback : validatedValue(key, raw, fallback, true)
			);
		}
		PantryConfigRelationships.apply(validated, defaults, true);

		return validated;
	}

	static String runtimeValue(String key, String value, String fallback) {
		return validatedValue(key, value, fallback, false);
	}

	static String registeredValue(String key, String value, String fallback) {
		return validatedValue(key, value, fallback, true);
	}

	static void validateRelationships(Properties values, Properties defaults) {
		PantryConfigRelationships.apply(values, defaults, true);
	}

	static Properties validatedGameplayOverlay(
			MapLike input, Properties defaults) {
		Properties validated = new Properties();
		for (String key : defaults.stringPropertyNames()) {
			if (PantryConfigKeyScope.isSyncedGameplay(key)) {
				validated.setProperty(key, defaults.getProperty(key));
			}
		}
		// Keys the defaults lack, or that are not synced gameplay keys, are ignored, so the result
		// only ever holds synced keys.
		input.forEach((key, raw) -> {
			if (defaults.containsKey(key) && PantryConfigKeyScope.isSyncedGameplay(key)) {
				String fallback = defaults.getProperty(key);
				validated.setProperty(
						key,
						validatedValue(key, raw, fallback, true)
				);
			}
		});
		PantryConfigRelationships.apply(validated, defaults, true);
		return validated;
	}

	private static String validatedValue(
			String key, String raw, String fallback, boolean logInvalid) {
		boolean valid = valid(key, raw, fallback);
		if (!valid && logInvalid) {
			Pantry.LOGGER.warn("Invalid Pantry config value for '{}'; using the default in memory.", key);
		}
		return valid ? raw : fallback;
	}

	private static boolean valid(String key, String raw, String fallback) {
		if (raw == null || raw.isBlank()) {
			return false;
		}

		// The fallback decides the type: a key whose fallback is true or false accepts only one of
		// those two words, in any case, so TRUE passes.
		if ("true".equals(fallback) || "false".equals(fallback)) {
			return "true".equalsIgnoreCase(raw) || "false".equalsIgnoreCase(raw);
		}
		if (PantryConfigKeys.STACKING_MODE.equals(key)) {
			return PantryConfigConstraints.validStackingMode(raw);
		}

		// Keys with no registered range accept any non-blank text.
		return PantryConfigConstraints.range(key)
				.map(range -> validNumber(raw, range))
				.orElse(true);
	}

	private static boolean validNumber(
			String raw, PantryConfigConstraints.NumericRange range) {
		try {
			if (range.integer()) {
				// Example: for an integer range, 2.5 fails Integer.parseInt and is rejected rather
				// than rounded.
				return range.contains(Integer.parseInt(raw));
			}
			return range.contains(Double.parseDouble(raw));
		} catch (NumberFormatException exception) {
			return false;
		}
	}

	@FunctionalInterface
	interface MapLike {
		/// Iterates every supplied entry.
		void forEach(BiConsumer<String, String> visitor);
	}
}
