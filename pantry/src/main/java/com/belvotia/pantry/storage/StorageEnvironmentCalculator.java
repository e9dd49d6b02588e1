/*
 * Computes how fast stored food decays at one spot from a sampled context and the environment
 * settings. When environment decay is off, calculate returns the normal environment at once.
 * Otherwise it starts from one of two bases: Nether heat, or a choice between the altitude and
 * underground results with climate applied on top. It then adds ice cooling for non-generic
 * containers and heat when lava is nearby, runs the container policy, and passes the result
 * through the bounds. Carried items are handed to a separate calculator.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

public final class StorageEnvironmentCalculator {
	/**
	 * Number of blocks above the configured start over which the altitude multiplier moves from
	 * 1.0 to the configured best; higher positions stay at the best value.
	 */
	private static final int SKY_BONUS_RANGE = 48;

	private final StorageCellarPolicy cellarPolicy = new StorageCellarPolicy();
	private final StorageClimatePolicy climatePolicy = new StorageClimatePolicy();
	private final StorageCoolingPolicy coolingPolicy = new StorageCoolingPolicy();
	private final StorageContainerPolicy containerPolicy = new StorageContainerPolicy();
	private final StorageCarriedEnvironmentCalculator carriedCalculator = new StorageCarriedEnvironmentCalculator();

	public StorageEnvironment calculate(StorageEnvironmentContext context, EnvironmentSettings settings) {
		if (!settings.environmentDecayEnabled()) return StorageEnvironment.normal();

		StorageEnvironment environment = initialEnvironment(context, settings);
		// Only non-generic containers get ice cooling, so a generic container ignores the
		// context's ice multiplier.
		if (context.containerKind() != StorageContainerKind.GENERIC) {
			environment = coolingPolicy.applyIce(environment, context.iceCoolingMultiplier());
		}
		if (context.lavaNearby()) environment = climatePolicy.withNearbyHeat(environment, settings);
		// The container policy runs after ice and heat, and the bounds run last, so every path
		// through calculate ends inside the bounds.
		environment = containerPolicy.apply(environment, context, settings);
		return StorageEnvironmentBounds.apply(environment, settings);
	}

	public StorageEnvironment calculateCarried(StorageEnvironment storedEnvironment, EnvironmentSettings settings, double localHeatProgress) {
		return carriedCalculator.calculate(storedEnvironment, settings, localHeatProgress);
	}

	private StorageEnvironment initialEnvironment(StorageEnvironmentContext context, EnvironmentSettings settings) {
		// Nether positions skip the altitude, depth and climate steps entirely.
		if (context.climate() == StorageClimate.NETHER) return climatePolicy.netherHeat(settings);
		StorageEnvironment environment = baseEnvironment(context, settings);
		return climatePolicy.applyClimate(environment, context.climate(), settings);
	}

	private StorageEnvironment baseEnvironment(StorageEnvironmentContext context, EnvironmentSettings settings) {
		StorageEnvironment highAltitude = highAltitude(context, settings);
		StorageEnvironment underground = cellarPolicy.underground(context, settings);

		// Shallow spots keep the altitude bonus; otherwise the underground result wins when it
		// speeds decay, beats the altitude multiplier, or ties it as a non-normal environment.
		if (StorageEnvironmentTypes.isHighAltitude(highAltitude)
				&& context.depthBelowSurface() < settings.cellarIdealMinDepth()) return highAltitude;

		// Example: underground 1.2 wins because it speeds decay; underground 0.8 against altitude
		// 0.9 wins as the lower value; both at 0.9 with a non-normal underground also wins. Two
		// normal 1.0 results fall through to the altitude result.
		if (underground.decayMultiplier() > 1.0
				|| underground.decayMultiplier() < highAltitude.decayMultiplier()
				|| retainsEqualContext(underground, highAltitude)) return underground;
		return highAltitude;
	}

	private static boolean retainsEqualContext(StorageEnvironment underground, StorageEnvironment highAltitude) {
		// The 0.001 tolerance treats nearly equal floating-point multipliers as a tie.
		return !underground.isNormal() && Math.abs(underground.decayMultiplier() - highAltitude.decayMultiplier()) < 0.001;
	}

	private StorageEnvironment highAltitude(StorageEnvironmentContext context, EnvironmentSettings settings) {
		// With the bonus off, this normal result is what the underground result competes against.
		if (!settings.skyAltitudeBonusEnabled()) return StorageEnvironment.normal();

		int start = settings.skyAltitudeStartAboveSeaLevel();
		// Example: start 64 and a height of 88 above sea level give aboveStart 24, progress 0.5
		// and, with a best of 0.6, a multiplier of 1.0 + (0.6 - 1.0) * 0.5 = 0.8. A height of 112
		// or more gives 0.6.
		int aboveStart = context.heightAboveSeaLevel() - start;
		if (aboveStart <= 0) return StorageEnvironment.normal();
		double progress = clamp01((double) aboveStart / SKY_BONUS_RANGE);
		double multiplier = lerp(1.0, settings.skyAltitudeBestDecayMultiplier(), progress);
		return StorageEnvironmentTypes.highAltitude(multiplier);
	}

	private static double lerp(double start, double end, double progress) {
		// Progress is clamped again here, so the result never leaves the range between start and
		// end.
		return start + ((end - start) * clamp01(progress));
	}

	private static double clamp01(double value) {
		return Math.max(0.0, Math.min(1.0, value));
	}
}
