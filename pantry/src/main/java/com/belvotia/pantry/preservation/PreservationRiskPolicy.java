/*
 * Maps a preservation method to multipliers for the chance and the duration of a food risk.
 * Combined methods give the lowest values, down to 0.45 and 0.65. For any method other than NONE,
 * a food with an intrinsic-hazard profile cannot go below 0.85. Both public methods share that
 * floor through one helper.
 */
package com.belvotia.pantry.preservation;

import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.consumption.FoodRiskProfile;

public final class PreservationRiskPolicy {
	public double chanceMultiplier(PreservationMethod method, FoodRiskProfile profile) {
		return toxinAwareMultiplier(method, profile, baseChanceMultiplier(method));
	}

	public double durationMultiplier(PreservationMethod method, FoodRiskProfile profile) {
		return toxinAwareMultiplier(method, profile, baseDurationMultiplier(method));
	}

	private static double baseChanceMultiplier(PreservationMethod method) {
		return switch (method) {
			case NONE -> 1.0D;
			case GILDED -> 0.85D;
			case SALTED -> 0.90D;
			case SMOKED -> 0.80D;
			case DRIED -> 0.65D;
			case SALTED_SMOKED -> 0.60D;
			case SALTED_DRIED -> 0.45D;
		};
	}

	private static double baseDurationMultiplier(PreservationMethod method) {
		return switch (method) {
			case NONE -> 1.0D;
			case GILDED -> 0.90D;
			case SALTED -> 0.95D;
			case SMOKED -> 0.90D;
			case DRIED -> 0.80D;
			case SALTED_SMOKED -> 0.75D;
			case SALTED_DRIED -> 0.65D;
		};
	}

	// Preservation reduces the risk of intrinsically hazardous food only slightly.
	private static double toxinAwareMultiplier(
		PreservationMethod method,
		FoodRiskProfile profile,
		double multiplier
	) {
		// NONE is excluded, so untreated hazardous food keeps its 1.0 multiplier.
		if (method != PreservationMethod.NONE && profile == FoodRiskProfile.INTRINSIC_HAZARD) {
			// For example, SALTED_DRIED on an intrinsic hazard lifts the chance from 0.45 to 0.85,
			// while SALTED stays at 0.90.
			return Math.max(0.85D, multiplier);
		}
		return multiplier;
	}
}
