/*
 * Flattened view of one sample for display: the final environment alongside the context values it
 * came from. summary joins them into a single line, taking the room and cover text from their own
 * debug summaries.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;

public record StorageEnvironmentDebugInfo(
		StorageEnvironment environment,
		int y,
		int surfaceY,
		int seaLevel,
		int depthBelowSurface,
		int heightAboveSeaLevel,
		boolean exposedToOutsideAir,
		boolean lavaNearby,
		double iceCoolingMultiplier,
		StorageRoomSample roomSample,
		StorageCoverSample coverSample,
		StorageClimate climate) {
	public String summary() {
		// The multiplier is printed with Java's default double formatting, for example "1.25x".
		return environment.displayName()
				+ " (" + environment.decayMultiplier() + "x)"
				+ ", depth " + depthBelowSurface + ", above sea " + heightAboveSeaLevel
				+ ", exposed=" + exposedToOutsideAir + ", lava=" + lavaNearby
				+ ", ice=" + iceCoolingMultiplier + ", climate=" + climate
				+ ", " + roomSample.debugSummary() + ", " + coverSample.debugSummary();
	}
}
