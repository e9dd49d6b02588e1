/*
 * Fills an empty bucket from a natural salt water source the player is looking at, turning it into
 * a salt water bucket. tryCollect finds the target by raycast and hands off to tryCollectAt. The
 * private routine then checks permissions, reserves salinity for the position and removes the
 * source block, and only after that swaps the held item and awards stats and the filled-bucket
 * trigger. PASS lets other handlers try the item, while FAIL ends the use.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salinity.SalinityReservation;
import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class SaltWaterCollectionService {
    private SaltWaterCollectionService() {
    }

    public static InteractionResult tryCollect(Level world, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Only a plain empty bucket qualifies; any other held item returns PASS without
        // raycasting.
        if (!held.is(Items.BUCKET)) {
            return InteractionResult.PASS;
        }
        return tryCollectAt(world, player, hand, held, SaltWaterSourceService.raycastSource(world, player));
    }

    /**
     * Callers that already hold a hit result skip the raycast; a non-block hit or a position that
     * is not natural salt water gives PASS.
     */
    public static InteractionResult tryCollectAt(Level world, Player player, InteractionHand hand, ItemStack held, BlockHitResult hit) {
        if (!canCollect(world, hit)) {
            return InteractionResult.PASS;
        }
        return collectNaturalSourceAt(world, player, hand, held, hit);
    }

    private static InteractionResult collectNaturalSourceAt(Level world, Player player, InteractionHand hand, ItemStack held, BlockHitResult hit) {
        if (!canCollect(world, hit)) {
            return InteractionResult.PASS;
        }
        // Permission is checked on the hit block and on the neighbouring block at the hit face;
        // refusal returns FAIL rather than PASS.
        if (!canUseBucketAt(world, player, held, hit)) {
            return InteractionResult.FAIL;
        }
        // The client stops here after the same checks, so the reservation, block removal and item
        // swap happen only on the server.
        if (world.isClientSide()) {
            return InteractionResult.PASS;
        }

        // The reservation is closed on every exit from this block, but it is committed only after
        // the source block has actually been removed.
        try (SalinityReservation reservation = SalinityService.reserveBucket(world, hit.getBlockPos())) {
            if (!reservation.successful()) {
                return InteractionResult.PASS;
            }
            if (!pickupSourceBlock(world, player, hit.getBlockPos())) {
                return InteractionResult.FAIL;
            }
            reservation.commit(true);
        }
        // The salt water bucket is built here; whatever stack the block's own pickup returned is
        // discarded.
        ItemStack filled = filledBucketResult(held, player);
        player.setItemInHand(hand, filled);
        player.awardStat(Stats.ITEM_USED.get(Items.BUCKET));
        triggerFilledBucket(player);
        return InteractionResult.SUCCESS.heldItemTransformedTo(filled);
    }

    public static boolean canCollect(Level world, BlockHitResult hit) {
        if (hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }
        BlockPos pos = hit.getBlockPos();
        return SaltWaterSourceService.isBucketCollectibleNaturalSaltWater(world, pos);
    }

    private static boolean canUseBucketAt(Level world, Player player, ItemStack held, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        Direction direction = hit.getDirection();
        return world.mayInteract(player, pos) && player.mayUseItemAt(pos.relative(direction), direction, held);
    }

    /**
     * createFilledResult decides, from stack size and creative mode, whether the held stack is
     * replaced or shrunk with the filled bucket added to the inventory.
     */
    private static ItemStack filledBucketResult(ItemStack held, Player player) {
        return ItemUtils.createFilledResult(held, player, new ItemStack(PantryItems.SALT_WATER_BUCKET));
    }

    /**
     * Returns true only when the block is a BucketPickup whose pickup produced a non-empty stack;
     * the sound and FLUID_PICKUP event fire only then.
     */
    private static boolean pickupSourceBlock(Level world, Player player, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() instanceof BucketPickup pickup) {
            ItemStack vanillaResult = pickup.pickupBlock(player, world, pos, state);
            if (!vanillaResult.isEmpty()) {
                pickup.getPickupSound().ifPresent(sound -> player.playSound(sound, 1.0F, 1.0F));
                world.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
                return true;
            }
        }
        return false;
    }

    private static void triggerFilledBucket(Player player) {
        // Advancement triggers need a ServerPlayer, so other Player instances get no trigger.
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.FILLED_BUCKET.trigger(serverPlayer, new ItemStack(PantryItems.SALT_WATER_BUCKET));
        }
    }
}
