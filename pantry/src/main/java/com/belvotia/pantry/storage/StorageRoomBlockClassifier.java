/*
 * Stateless predicates that sort block states into airways, porous boundaries and thermal mass for
 * the room scanner. A block with the OPEN property counts as an airway when open and as a seal
 * when closed; other blocks are judged by tags and block type.
 */
package com.belvotia.pantry.storage;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class StorageRoomBlockClassifier {
	private StorageRoomBlockClassifier() {
	}

	static boolean isPassableAirway(BlockState state) {
		return state.isAir() || isOpenAirway(state);
	}

	static boolean isOpenAirway(BlockState state) {
		// Apart from air, only blocks carrying OPEN can be airways here.
		return state.hasProperty(BlockStateProperties.OPEN) && state.getValue(BlockStateProperties.OPEN);
	}

	static boolean isPorousBoundary(BlockState state) {
		return state.is(BlockTags.FENCES)
				|| state.is(BlockTags.LEAVES)
				|| state.is(Blocks.IRON_BARS)
				|| state.getBlock() instanceof SlabBlock
				|| state.getBlock() instanceof StairBlock;
	}

	static double thermalMassScore(BlockState state) {
		// Order decides overlaps: closed seals score 1.0 first, then porous shapes score 0.0, so a
		// slab or stair scores 0.0 whatever it is made of.
		if (isClosedAirwaySeal(state)) {
			return 1.0D;
		}
		if (isPorousBoundary(state)) {
			return 0.0D;
		}
		if (isStrongThermalMass(state)) {
			return 1.0D;
		}
		if (isWeakThermalSeal(state)) {
			return 0.2D;
		}
		// Every other solid block, such as one not listed in the tags above, scores 0.45.
		return 0.45D;
	}

	static boolean isCoverBlock(BlockState state) {
		// A closed door or trapdoor is cover, because it is neither passable nor porous.
		return !isPassableAirway(state) && !isPorousBoundary(state);
	}

	static boolean isEarthMass(BlockState state) {
		return state.is(BlockTags.BASE_STONE_OVERWORLD)
				|| state.is(BlockTags.DIRT)
				|| state.is(Blocks.DEEPSLATE)
				|| state.is(Blocks.COBBLED_DEEPSLATE)
				|| state.is(Blocks.TUFF)
				|| state.is(Blocks.CLAY);
	}

	static boolean isClosedAirwaySeal(BlockState state) {
		return state.hasProperty(BlockStateProperties.OPEN) && !state.getValue(BlockStateProperties.OPEN);
	}

	private static boolean isStrongThermalMass(BlockState state) {
		return isEarthMass(state)
				|| state.is(Blocks.BRICKS)
				|| state.is(Blocks.MUD_BRICKS)
				|| state.is(Blocks.PACKED_MUD);
	}

	private static boolean isWeakThermalSeal(BlockState state) {
		return state.is(Blocks.GLASS)
				|| state.is(Blocks.GLASS_PANE)
				|| state.is(BlockTags.PLANKS);
	}
}
