/*
 * Handles using a glass bottle on salt water. It raycasts for a source block, checks the player
 * may interact there and that the block can fill a bottle, then has the server draw a bottle's
 * worth from SalinityService before swapping the bottle in hand for a salt-water bottle and
 * playing the fill effects.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salinity.SalinityActionResult;
import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class SaltWaterBottleCollectionService {
    private SaltWaterBottleCollectionService() {
    }

    /**
     * Passes when the held item is not a glass bottle, the raycast hits no block, or the player
     * may not interact at that position, leaving other handlers free to act.
     */
    public static InteractionResult tryCollect(Level world, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (!held.is(Items.GLASS_BOTTLE)) {
            return InteractionResult.PASS;
        }

        BlockHitResult hit = SaltWaterSourceService.raycastSource(world, player);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResult.PASS;
        }

        BlockPos pos = hit.getBlockPos();
        if (!world.mayInteract(player, pos)) {
            return InteractionResult.PASS;
        }

        return tryCollectAt(world, player, hand, held, pos);
    }

    public static InteractionResult tryCollectAt(Level world, Player player, InteractionHand hand, ItemStack held, BlockPos pos) {
        if (!SaltWaterSourceService.isBottleFillableSaltWater(world, pos)) {
            return InteractionResult.PASS;
        }
        // The client reports success without touching salinity; the server makes the real
        // decision.
        if (world.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        SalinityActionResult salinity = SalinityService.tryTakeBottle(world, pos);
        // If the salinity draw fails, nothing in the hand changes and the use passes.
        if (!salinity.successful()) {
            return InteractionResult.PASS;
        }

        player.setItemInHand(hand, filledBottleResult(held, player));

        playFillEffects(world, player, pos);
        return InteractionResult.SUCCESS;
    }

    /**
     * Outside infinite-materials mode, createFilledResult takes one bottle from the stack and
     * gives the filled bottle. With infinite materials the held stack stays unchanged and the
     * filled bottle goes into the inventory, or is dropped when the inventory has no room.
     */
    private static ItemStack filledBottleResult(ItemStack held, Player player) {
        ItemStack bottle = new ItemStack(PantryItems.SALT_WATER_BOTTLE);
        if (!player.hasInfiniteMaterials()) {
            return ItemUtils.createFilledResult(held, player, bottle);
        }
        if (!player.getInventory().add(bottle)) {
            player.drop(bottle, false);
        }
        return held;
    }

    /**
     * The sound plays at the player's position, while the fluid pickup game event is raised at the
     * water block.
     */
    private static void playFillEffects(Level world, Player player, BlockPos pos) {
        player.awardStat(Stats.ITEM_USED.get(Items.GLASS_BOTTLE));
        world.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BOTTLE_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);
        world.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
    }
}
