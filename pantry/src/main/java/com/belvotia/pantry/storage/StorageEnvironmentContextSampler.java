/*
 * Gathers world inputs at a block position into a StorageEnvironmentContext for the calculator.
 * The room step uses a full room scan when that setting is on, or else a plain outside-air
 * reachability check. Cover, local surface height, nearby heat, ice cooling and climate are then
 * sampled in turn. Exposure and heat checks are counted in the diagnostics object handed in by the
 * owner, but only while the diagnostics setting is enabled.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.config.EnvironmentSettings;
import com.belvotia.pantry.registry.PantryBiomeTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

final class StorageEnvironmentContextSampler {
	private final OutsideAirExposureScanner exposureScanner = new OutsideAirExposureScanner();
	private final StorageRoomScanner roomScanner = new StorageRoomScanner();
	private final StorageCoverSampler coverSampler = new StorageCoverSampler();
	private final StorageHeatSourceScanner heatScanner = new StorageHeatSourceScanner();
	private final StorageIceCoolingScanner iceCoolingScanner = new StorageIceCoolingScanner();
	/**
	 * Shared with the constructing service, so these counts appear in that service's snapshot.
	 */
	private final StorageEnvironmentDiagnostics diagnostics;

	StorageEnvironmentContextSampler(StorageEnvironmentDiagnostics diagnostics) {
		this.diagnostics = diagnostics;
	}

	StorageEnvironmentContext sample(Level world, BlockPos pos, StorageContainerKind containerKind, EnvironmentSettings settings) {
		StorageRoomSample room = room(world, pos, settings);
		// The depth handed to the cover sampler is at least 1, even if the ideal minimum depth is
		// configured as 0 or negative.
		StorageCoverSample cover = coverSampler.sample(world, pos, Math.max(1, settings.cellarIdealMinDepth()));
		return new StorageEnvironmentContext(
				pos.getY(),
				localSurfaceY(world, pos),
				world.getSeaLevel(),
				room.exposedToOutsideAir(),
				hasNearbyHeat(world, pos, settings),
				iceCoolingMultiplier(world, pos, settings),
				room,
				cover,
				climate(world, pos, settings),
				containerKind);
	}

	// Highest world surface within a 5x5 column area around the position.
	private int localSurfaceY(Level world, BlockPos pos) {
		// Taking the maximum makes a spot next to higher ground count as deeper. Example: a block
		// at y 60 whose own column tops out at 62, beside a column reaching 70, gets surfaceY 70
		// and depth 10.
		int surfaceY = world.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ());
		for (int x = pos.getX() - 2; x <= pos.getX() + 2; x++) {
			for (int z = pos.getZ() - 2; z <= pos.getZ() + 2; z++) {
				surfaceY = Math.max(surfaceY, world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z));
			}
		}
		return surfaceY;
	}

	private StorageRoomSample room(Level world, BlockPos pos, EnvironmentSettings settings) {
		recordExposureCheck(settings);
		// A negative radius is raised to 0, and the room air limit is raised to at least 1.
		int radius = Math.max(0, settings.cellarExposureScanRadius());
		if (settings.cellarRoomScanEnabled()) {
			return roomScanner.sample(world, pos, radius, Math.max(1, settings.cellarMaxRoomAirBlocks()));
		}
		// Without the room scan, the sample carries only the exposure result.
		return StorageRoomSample.basic(exposureScanner.reachesOutsideAir(world, pos, radius));
	}

	private boolean hasNearbyHeat(Level world, BlockPos pos, EnvironmentSettings settings) {
		recordHeatCheck(settings);
		// Heat checks are counted under the lava counter.
		return heatScanner.hasNearbyHeat(world, pos, Math.max(0, settings.cellarLavaScanRadius()));
	}

	private double iceCoolingMultiplier(Level world, BlockPos pos, EnvironmentSettings settings) {
		return iceCoolingScanner.coolingMultiplier(world, pos, Math.max(0, settings.cellarIceScanRadius()), settings.iceCoolingDecayMultiplier());
	}

	private StorageClimate climate(Level world, BlockPos pos, EnvironmentSettings settings) {
		// The Nether is decided by dimension before the climate toggle, so turning off climate
		// decay does not remove Nether heat.
		if (world.dimension() == Level.NETHER) return StorageClimate.NETHER;
		if (!settings.climateDecayEnabled()) return StorageClimate.NORMAL;

		// Tag order settles overlaps: a biome tagged both dry-heat and hot yields DRY, and one
		// tagged freezing and cold yields FREEZING.
		if (world.getBiome(pos).is(PantryBiomeTags.DRY_HEAT)) return StorageClimate.DRY;
		if (world.getBiome(pos).is(PantryBiomeTags.HOT_CLIMATE)) return StorageClimate.HOT;
		if (world.getBiome(pos).is(PantryBiomeTags.FREEZING_CLIMATE)) return StorageClimate.FREEZING;
		if (world.getBiome(pos).is(PantryBiomeTags.COLD_CLIMATE)) return StorageClimate.COLD;
		return StorageClimate.NORMAL;
	}

	private void recordExposureCheck(EnvironmentSettings settings) {
		if (settings.environmentDiagnosticsEnabled()) diagnostics.recordExposureCheck();
	}

	private void recordHeatCheck(EnvironmentSettings settings) {
		if (settings.environmentDiagnosticsEnabled()) diagnostics.recordLavaCheck();
	}
}
