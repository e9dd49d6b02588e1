/*
 * Turns ice around a position into a multiplier between 1.0 and a configured full-cooling value.
 * coolingScore sums iceScore over a cube of blocks, and coolingMultiplierForScore scales the sum
 * linearly until it reaches FULL_COOLING_SCORE.
 */
package com.belvotia.pantry.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class StorageIceCoolingScanner {
	/**
	 * Score at which cooling is full, for example three blue ice (3 × 2.0) or six plain ice.
	 */
	private static final double FULL_COOLING_SCORE = 6.0D;

	double coolingMultiplier(Level world, BlockPos pos, int radius, double fullCoolingMultiplier) {
		// Skips the block scan when there is no area to read or the target would not cool.
		if (radius <= 0 || fullCoolingMultiplier >= 1.0D) {
			return 1.0D;
		}

		return coolingMultiplierForScore(coolingScore(world, pos, radius), fullCoolingMultiplier);
	}

	private double coolingScore(Level world, BlockPos pos, int radius) {
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		double score = 0.0D;
		// The cube is 2r+1 blocks per side and includes pos, so radius 2 reads 125 block states.
		for (int x = pos.getX() - radius; x <= pos.getX() + radius; x++) {
			for (int y = pos.getY() - radius; y <= pos.getY() + radius; y++) {
				for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; z++) {
					cursor.set(x, y, z);
					score += iceScore(world.getBlockState(cursor));
				}
			}
		}

		return score;
	}

	static double coolingMultiplierForScore(double score, double fullCoolingMultiplier) {
		// Example: score 3.0 with full multiplier 0.5 gives progress 0.5 and 1.0 + (0.5 − 1.0) ×
		// 0.5 = 0.75; the target is floored at 0.01, and scores above 6.0 add nothing.
		double progress = Math.min(1.0D, score / FULL_COOLING_SCORE);
		return lerp(1.0D, Math.max(0.01D, fullCoolingMultiplier), progress);
	}

	static double iceScore(BlockState state) {
		if (state.is(Blocks.BLUE_ICE)) {
			return 2.0D;
		}
		if (state.is(Blocks.PACKED_ICE)) {
			return 1.5D;
		}
		if (state.is(Blocks.ICE)) {
			return 1.0D;
		}
		if (state.is(Blocks.FROSTED_ICE)) {
			return 0.5D;
		}
		return 0.0D;
	}

	private static double lerp(double start, double end, double progress) {
		return start + ((end - start) * Math.max(0.0D, Math.min(1.0D, progress)));
	}
}
