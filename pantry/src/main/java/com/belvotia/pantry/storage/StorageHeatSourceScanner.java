package com.belvotia.pantry.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class StorageHeatSourceScanner {
	/**
	 * Scans the same cube as the ice scanner; a radius that is not positive finds nothing.
	 */
	boolean hasNearbyHeat(Level world, BlockPos pos, int radius) {
		if (radius <= 0) {
			return false;
		}

		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		// Bounds are inclusive, so the cube has side 2 * radius + 1. Radius 2 checks up to 125
		// blocks, stopping at the first heat source.
		for (int x = pos.getX() - radius; x <= pos.getX() + radius; x++) {
			for (int y = pos.getY() - radius; y <= pos.getY() + radius; y++) {
				for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; z++) {
					// One mutable cursor is reused for every position instead of allocating a
					// BlockPos each time.
					if (isHeatSource(world.getBlockState(cursor.set(x, y, z)))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Lava, fire and magma always heat; furnaces, smokers, blast furnaces and campfires only while
	 * lit.
	 */
	static boolean isHeatSource(BlockState state) {
		if (state.is(Blocks.LAVA) || state.is(Blocks.FIRE) || state.is(Blocks.MAGMA_BLOCK)) {
			return true;
		}
		boolean burner = state.is(Blocks.FURNACE)
				|| state.is(Blocks.SMOKER)
				|| state.is(Blocks.BLAST_FURNACE)
				|| state.is(Blocks.CAMPFIRE);
		// hasProperty guards getValue, which throws for a state without LIT.
		return burner && state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT);
	}
}
