/*
 * Works out how far a preservation treatment raises freshness. The value moves a set fraction of
 * the way toward 100, and the fraction depends on the method. The result is clamped so it never
 * drops below the original and never leaves the original's freshness stage.
 */
package com.belvotia.pantry.preservation;

import com.belvotia.pantry.api.freshness.FreshnessStage;
import com.belvotia.pantry.api.preservation.PreservationMethod;

public final class PreservationRecoveryPolicy {
	private static final double SALTED_RECOVERY = 0.08D;
	private static final double SMOKED_RECOVERY = 0.18D;
	private static final double DRIED_RECOVERY = 0.12D;
	private static final double BOUNDARY_MARGIN = 0.01D;

	public double recover(double freshness, PreservationMethod method) {
		// For example, freshness 60 with SMOKED gives 60 + 40 × 0.18 = 67.2. NONE and GILDED give
		// the unchanged freshness.
		double candidate = freshness + (100.0D - freshness) * recoveryRate(method);
		return capToOriginalStage(freshness, candidate);
	}

	// Keeps the recovered value within the freshness stage of the original value.
	public double capToOriginalStage(double original, double candidate) {
		FreshnessStage stage = FreshnessStage.fromFreshness(original);
		// The outer max keeps a ceiling below the original from ever lowering the value.
		return Math.max(original, Math.min(candidate, stageCeiling(stage)));
	}

	private static double recoveryRate(PreservationMethod method) {
		return switch (method) {
			case NONE, GILDED -> 0.0D;
			case SALTED -> SALTED_RECOVERY;
			case SMOKED, SALTED_SMOKED -> SMOKED_RECOVERY;
			case DRIED, SALTED_DRIED -> DRIED_RECOVERY;
		};
	}

	private static double stageCeiling(FreshnessStage stage) {
		return switch (stage) {
			case FRESH -> 100.0D;
			// Each ceiling sits 0.01 below the next stage's lower bound, so the capped value stays
			// in its original stage.
			case AGING -> FreshnessStage.FRESH.minInclusive() - BOUNDARY_MARGIN;
			case STALE -> FreshnessStage.AGING.minInclusive() - BOUNDARY_MARGIN;
			case SPOILED -> FreshnessStage.STALE.minInclusive() - BOUNDARY_MARGIN;
		};
	}
}
