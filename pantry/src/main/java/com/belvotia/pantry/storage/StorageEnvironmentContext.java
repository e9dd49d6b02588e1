/*
 * Holds the inputs the calculator reads for one position. The shorter constructors use an ice
 * multiplier of 1.0, no cover, normal climate and the generic container kind; the five-argument
 * form also builds a basic room sample from the exposure flag.
 */
package com.belvotia.pantry.storage;

public record StorageEnvironmentContext(
		int y,
		int surfaceY,
		int seaLevel,
		boolean exposedToOutsideAir,
		boolean lavaNearby,
		double iceCoolingMultiplier,
		StorageRoomSample roomSample,
		StorageCoverSample coverSample,
		StorageClimate climate,
		StorageContainerKind containerKind) {
	public StorageEnvironmentContext(int y, int surfaceY, int seaLevel, boolean exposedToOutsideAir, boolean lavaNearby) {
		this(y, surfaceY, seaLevel, exposedToOutsideAir, lavaNearby, 1.0, StorageRoomSample.basic(exposedToOutsideAir), StorageCoverSample.none(), StorageClimate.NORMAL, StorageContainerKind.GENERIC);
	}

	public StorageEnvironmentContext(int y, int surfaceY, int seaLevel, boolean exposedToOutsideAir, boolean lavaNearby, StorageRoomSample roomSample) {
		this(y, surfaceY, seaLevel, exposedToOutsideAir, lavaNearby, 1.0, roomSample, StorageCoverSample.none(), StorageClimate.NORMAL, StorageContainerKind.GENERIC);
	}

	public int depthBelowSurface() {
		// Clamped at zero, so positions above the surface count as depth 0 rather than a negative
		// depth.
		return Math.max(0, surfaceY - y);
	}

	public int heightAboveSeaLevel() {
		// Negative below sea level, which the altitude step treats as no bonus.
		return y - seaLevel;
	}
}
