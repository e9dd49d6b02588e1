/*
 * Immutable result of a room scan, with checks that compare its leak score and thermal mass ratio
 * against EnvironmentSettings thresholds. The vent and leak checks only ever pass when the room is
 * connected to the sky.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.config.EnvironmentSettings;

import java.util.Locale;

public record StorageRoomSample(
		int roomVolume,
		int leakScore,
		double thermalMassRatio,
		boolean skyConnected,
		boolean scanCapped) {
	public static StorageRoomSample sealed() {
		return new StorageRoomSample(0, 0, 1.0D, false, false);
	}

	public static StorageRoomSample basic(boolean exposed) {
		// An exposed sample uses Integer.MAX_VALUE as its leak score, so draftyVent fails unless
		// the threshold is itself that value, and severeLeak holds.
		return new StorageRoomSample(0, exposed ? Integer.MAX_VALUE : 0, 1.0D, exposed, false);
	}

	public boolean exposedToOutsideAir() {
		return skyConnected;
	}

	public boolean controlledVent(EnvironmentSettings settings) {
		return skyConnected && leakScore <= settings.cellarControlledVentLeakBlocks();
	}

	public boolean draftyVent(EnvironmentSettings settings) {
		return skyConnected && leakScore <= settings.cellarDraftyLeakBlocks();
	}

	public boolean severeLeak(EnvironmentSettings settings) {
		// A room with no sky connection is never a severe leak, however many open doorways it has.
		return skyConnected && !draftyVent(settings);
	}

	public double thermalMassQuality(EnvironmentSettings settings) {
		// The minimum is floored at 0.01 so the division cannot be by zero; ratio 0.45 against
		// minimum 0.6 gives 0.75, and ratios above the minimum clamp to 1.0.
		double minimum = Math.max(0.01D, settings.cellarMinimumThermalMassRatio());
		return clamp01(thermalMassRatio / minimum);
	}

	public String debugSummary() {
		return "room=" + roomVolume
				+ ", leaks=" + leakScore
				+ ", thermal=" + String.format(Locale.ROOT, "%.2f", thermalMassRatio)
				+ ", capped=" + scanCapped;
	}

	private static double clamp01(double value) {
		return Math.max(0.0D, Math.min(1.0D, value));
	}
}
