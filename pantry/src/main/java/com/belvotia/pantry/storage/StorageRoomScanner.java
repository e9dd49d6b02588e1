/*
 * Flood-fills passable blocks (air or open doors and trapdoors) outward from an origin within a
 * cube of the given radius and summarises the enclosure. sample drives a breadth-first queue, and
 * each call gets a new ScanState that holds every visited set and counter, so the scanner keeps
 * nothing between calls. Solid neighbours become boundary blocks scored for thermal mass, open
 * airways add leak points, and columns open to the sky are counted as leaks and stop the flood.
 * The fill stops early once maxAirBlocks positions are visited, which the sample reports as
 * capped.
 */
package com.belvotia.pantry.storage;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class StorageRoomScanner {
	public StorageRoomSample sample(Level world, BlockPos origin, int radius, int maxAirBlocks) {
		// Radius is clamped to at least 0 and the block cap to at least 1; with radius 0 only the
		// origin lies inside the cube.
		ScanState scan = new ScanState(origin, Math.max(0, radius), Math.max(1, maxAirBlocks));
		// Neighbours are also seeded, so a scan started from a solid block, such as the storage
		// block itself, still floods the air beside it.
		enqueueStartingAir(world, origin, scan);

		while (!scan.queue.isEmpty()) {
			BlockPos current = scan.queue.removeFirst();
			// Each dequeued block, including seeds that are skipped by the sky check in
			// scanBoundaryAndAir, has its column tested once.
			scan.recordSkyColumn(world, current);
			scanBoundaryAndAir(world, current, scan);
		}

		return scan.sample();
	}

	private void enqueueStartingAir(Level world, BlockPos origin, ScanState scan) {
		if (isPassable(world, origin)) {
			scan.enqueue(origin);
		}

		for (Direction direction : Direction.values()) {
			BlockPos neighbor = origin.relative(direction);
			if (scan.withinRadius(neighbor) && isPassable(world, neighbor)) {
				scan.enqueue(neighbor);
			}
		}
	}

	private void scanBoundaryAndAir(Level world, BlockPos current, ScanState scan) {
		for (Direction direction : Direction.values()) {
			BlockPos neighbor = current.relative(direction);
			if (!scan.withinRadius(neighbor)) {
				continue;
			}

			BlockState state = world.getBlockState(neighbor);
			if (StorageRoomBlockClassifier.isPassableAirway(state)) {
				if (StorageRoomBlockClassifier.isOpenAirway(state)) {
					// An open door or trapdoor is both a leak point and part of the flooded air.
					scan.recordOpenAirway(neighbor);
				}

				// Air under open sky is recorded as a sky column and not flooded further.
				if (!world.canSeeSky(neighbor) || !scan.recordSkyColumn(world, neighbor)) {
					scan.enqueue(neighbor);
				}
			} else {
				// Solid neighbours outside the radius were skipped above, so the cube's edge is
				// neither air nor boundary.
				scan.recordBoundary(neighbor, state);
			}
		}
	}

	private static boolean isPassable(Level world, BlockPos pos) {
		return StorageRoomBlockClassifier.isPassableAirway(world.getBlockState(pos));
	}

	private static boolean seesSkyWithoutClosedSeal(Level world, BlockPos pos) {
		// Walks upward from just above pos to below getMaxY; the first non-passable block, closed
		// seal or otherwise, means no sky.
		for (int y = pos.getY() + 1; y < world.getMaxY(); y++) {
			BlockState state = world.getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if (StorageRoomBlockClassifier.isClosedAirwaySeal(state)) {
				return false;
			}
			if (!StorageRoomBlockClassifier.isPassableAirway(state)) {
				return false;
			}
		}
		return true;
	}

	private static final class ScanState {
		private final BlockPos origin;
		private final int radius;
		private final int maxAirBlocks;
		private final ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		private final Set<Long> visitedAir = new HashSet<>();
		private final Set<Long> boundaryBlocks = new HashSet<>();
		private final Set<Long> skyColumns = new HashSet<>();
		private final Set<Long> checkedSkyColumns = new HashSet<>();
		private final Set<Long> openAirways = new HashSet<>();
		private double thermalMassScore;
		private int boundaryCount;
		private int doorwayLeakScore;
		private boolean scanCapped;

		private ScanState(BlockPos origin, int radius, int maxAirBlocks) {
			this.origin = origin;
			this.radius = radius;
			this.maxAirBlocks = maxAirBlocks;
		}

		private void enqueue(BlockPos pos) {
			// Once the limit is reached, every further enqueue sets scanCapped, even for a
			// position already visited.
			if (visitedAir.size() >= maxAirBlocks) {
				this.scanCapped = true;
				return;
			}

			if (this.visitedAir.add(pos.asLong())) {
				this.queue.add(pos.immutable());
			}
		}

		private boolean recordSkyColumn(Level world, BlockPos pos) {
			// The key uses y = 0, so all heights in one x, z column share it and whichever height
			// is checked first decides the column for the rest of the scan.
			long column = BlockPos.asLong(pos.getX(), 0, pos.getZ());
			if (this.checkedSkyColumns.add(column) && seesSkyWithoutClosedSeal(world, pos)) {
				this.skyColumns.add(column);
			}
			return this.skyColumns.contains(column);
		}

		private void recordOpenAirway(BlockPos pos) {
			if (this.openAirways.add(pos.asLong())) {
				// Each distinct open airway adds 3, the same weight as one sky column.
				this.doorwayLeakScore += 3;
			}
		}

		private void recordBoundary(BlockPos pos, BlockState state) {
			// A wall block touched from several air blocks is counted once.
			if (!this.boundaryBlocks.add(pos.asLong())) {
				return;
			}

			this.boundaryCount++;
			this.thermalMassScore += StorageRoomBlockClassifier.thermalMassScore(state);
		}

		private boolean withinRadius(BlockPos candidate) {
			return Math.abs(candidate.getX() - this.origin.getX()) <= this.radius
					&& Math.abs(candidate.getY() - this.origin.getY()) <= this.radius
					&& Math.abs(candidate.getZ() - this.origin.getZ()) <= this.radius;
		}

		private StorageRoomSample sample() {
			// Mean thermal score per boundary block, for example four stone (1.0) and one plank
			// (0.2) give 4.2 / 5 = 0.84; no boundary at all gives 1.0.
			double ratio = this.boundaryCount == 0 ? 1.0D : this.thermalMassScore / this.boundaryCount;
			// Example: two sky columns and one open door give 2 × 3 + 3 = 9.
			int leakScore = (this.skyColumns.size() * 3) + this.doorwayLeakScore;
			return new StorageRoomSample(
					this.visitedAir.size(),
					leakScore,
					ratio,
					!this.skyColumns.isEmpty(),
					this.scanCapped);
		}
	}
}
