/*
 * Helpers for the salt water cauldron's block changes and the sound and game event feedback;
 * callers pair a state change with playPlace or playPickup themselves.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/** Block changes and feedback of the salt water cauldron. */
final class SaltWaterCauldronTransitions {
    private SaltWaterCauldronTransitions() {
    }

    /**
     * Replaces the block with a fresh salt water cauldron state, so other properties of the old
     * state are reset. salineLevel must be a valid LEVEL value or setValue throws.
     */
    static void setSalineLevel(Level level, BlockPos pos, int salineLevel) {
        level.setBlockAndUpdate(pos, PantryBlocks.SALT_WATER_CAULDRON.defaultBlockState()
                .setValue(LayeredCauldronBlock.LEVEL, salineLevel));
    }

    /** Takes one level off; the last level leaves an empty cauldron. */
    static void lower(BlockState state, Level level, BlockPos pos) {
        // Level 1 gives remaining 0, so the block becomes a plain cauldron rather than a level-0
        // state. Level 3 gives 2 and keeps the other properties of the given state.
        int remaining = state.getValue(LayeredCauldronBlock.LEVEL) - 1;
        if (remaining <= 0) {
            empty(level, pos);
        } else {
            level.setBlockAndUpdate(pos, state.setValue(LayeredCauldronBlock.LEVEL, remaining));
        }
    }

    static void empty(Level level, BlockPos pos) {
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
    }

    static void playPlace(Level level, BlockPos pos, SoundEvent sound) {
        // The null source in both calls means no entity is credited with the sound or the game
        // event.
        level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(null, GameEvent.FLUID_PLACE, pos);
    }

    static void playPickup(Level level, BlockPos pos, SoundEvent sound) {
        level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(null, GameEvent.FLUID_PICKUP, pos);
    }
}
