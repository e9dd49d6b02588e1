/*
 * Runs the player's cauldron interactions with salt water. A salt-water bucket fills an empty
 * cauldron to full, and a salt-water bottle fills it to level 1. On a salt cauldron, a glass
 * bottle takes one serving, a salt-water bottle adds one, and a bucket empties it only when full.
 * The client returns success without changes; the server swaps the held item, awards the stat,
 * changes the block through SaltWaterCauldronTransitions and plays the sound.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class SaltWaterCauldronService {
    private SaltWaterCauldronService() {
    }

    /**
     * Applies only to a plain empty cauldron; every other block passes.
     */
    public static InteractionResult tryFillEmptyCauldron(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        if (!state.is(Blocks.CAULDRON)) {
            return InteractionResult.PASS;
        }

        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(PantryItems.SALT_WATER_BUCKET)) {
            return placeFullCauldron(level, pos, player, hand, stack);
        }
        if (stack.is(PantryItems.SALT_WATER_BOTTLE)) {
            return addBottleToEmptyCauldron(level, pos, player, hand, stack);
        }
        return InteractionResult.PASS;
    }

    /**
     * Items are checked in the order glass bottle, salt-water bottle, bucket. Containers that
     * SaltWaterContainerExchange rejects fail outright, and anything else returns
     * TRY_WITH_EMPTY_HAND so the empty-hand interaction can still run.
     */
    public static InteractionResult tryUseSaltCauldron(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            ItemStack stack
    ) {
        if (stack.is(Items.GLASS_BOTTLE)) {
            return takeBottle(state, level, pos, player, hand, stack);
        }
        if (stack.is(PantryItems.SALT_WATER_BOTTLE)) {
            return addBottle(state, level, pos, player, hand, stack);
        }
        if (stack.is(Items.BUCKET)) {
            return takeBucket(state, level, pos, player, hand, stack);
        }
        if (SaltWaterContainerExchange.isRejectedContainer(stack)) {
            return InteractionResult.FAIL;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /**
     * Fills a plain empty cauldron to full with no player involved; returning true tells the
     * dispenser behaviour to hand back an empty bucket.
     */
    public static boolean tryDispenserFillEmptyCauldron(Level level, BlockPos pos) {
        if (!level.getBlockState(pos).is(Blocks.CAULDRON)) {
            return false;
        }

        SaltWaterCauldronTransitions.setSalineLevel(level, pos, SaltContainerSpec.MAX_CAULDRON_LEVEL);
        SaltWaterCauldronTransitions.playPlace(level, pos, SoundEvents.BUCKET_EMPTY);
        return true;
    }

    private static InteractionResult placeFullCauldron(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        if (!level.isClientSide()) {
            SaltWaterContainerExchange.replaceHand(player, hand, stack, Items.BUCKET);
            SaltWaterContainerExchange.awardFill(player, stack.getItem());
            SaltWaterCauldronTransitions.setSalineLevel(level, pos, SaltContainerSpec.MAX_CAULDRON_LEVEL);
            SaltWaterCauldronTransitions.playPlace(level, pos, SoundEvents.BUCKET_EMPTY);
        }
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult addBottleToEmptyCauldron(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        if (!level.isClientSide()) {
            SaltWaterContainerExchange.replaceHand(player, hand, stack, Items.GLASS_BOTTLE);
            SaltWaterContainerExchange.awardFill(player, stack.getItem());
            SaltWaterCauldronTransitions.setSalineLevel(level, pos, 1);
            SaltWaterCauldronTransitions.playPlace(level, pos, SoundEvents.BOTTLE_EMPTY);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Fails at full level; otherwise it raises the level by one, for example from 2 to 3.
     */
    private static InteractionResult addBottle(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        int levelValue = state.getValue(LayeredCauldronBlock.LEVEL);
        if (levelValue >= SaltContainerSpec.MAX_CAULDRON_LEVEL) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            SaltWaterContainerExchange.replaceHand(player, hand, stack, Items.GLASS_BOTTLE);
            SaltWaterContainerExchange.awardFill(player, stack.getItem());
            level.setBlockAndUpdate(pos, state.setValue(LayeredCauldronBlock.LEVEL, levelValue + 1));
            SaltWaterCauldronTransitions.playPlace(level, pos, SoundEvents.BOTTLE_EMPTY);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Has no level check of its own; lowering the cauldron is left to
     * SaltWaterCauldronTransitions.lower.
     */
    private static InteractionResult takeBottle(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        if (!level.isClientSide()) {
            SaltWaterContainerExchange.replaceHand(player, hand, stack, PantryItems.SALT_WATER_BOTTLE);
            SaltWaterContainerExchange.awardUse(player, stack.getItem());
            SaltWaterCauldronTransitions.lower(state, level, pos);
            SaltWaterCauldronTransitions.playPickup(level, pos, SoundEvents.BOTTLE_FILL);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Only a full cauldron (level 3) can fill a bucket, and doing so empties it completely.
     */
    private static InteractionResult takeBucket(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
        if (state.getValue(LayeredCauldronBlock.LEVEL) < SaltContainerSpec.MAX_CAULDRON_LEVEL) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            SaltWaterContainerExchange.replaceHand(player, hand, stack, PantryItems.SALT_WATER_BUCKET);
            SaltWaterContainerExchange.awardUse(player, stack.getItem());
            SaltWaterCauldronTransitions.empty(level, pos);
            SaltWaterCauldronTransitions.playPickup(level, pos, SoundEvents.BUCKET_FILL);
        }
        return InteractionResult.SUCCESS;
    }

}
