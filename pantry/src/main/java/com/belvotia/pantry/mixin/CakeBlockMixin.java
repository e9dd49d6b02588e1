/*
 * On the server, sneak-use on a cake sends the player an overlay with the freshness service's text
 * for that position and cancels the vanilla use, so no slice is eaten. Eating is bracketed through
 * shared locals on the static eat method. The HEAD hook captures the tracked cake stack and the
 * player's prior hunger effect. The RETURN hook fires the food-consumed event with them and calls
 * removeIfEaten for the position. It then shows the eater the captured stack's freshness text at
 * the current game time.
 */
package com.belvotia.pantry.mixin;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.FoodConsumedContext;
import com.belvotia.pantry.item.FoodEffectHooks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Handles sneak-use inspection and tracks an individual cake slice as it is eaten. */
@Mixin(CakeBlock.class)
public abstract class CakeBlockMixin {
    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    private void pantry$inspectCake(BlockState state, Level world, BlockPos pos, Player player,
                                    BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // Only sneaking players inspect; the service needs a ServerLevel and sendOverlayMessage
        // needs a ServerPlayer. On the client these checks fail and vanilla runs unchanged.
        if (player.isShiftKeyDown() && world instanceof ServerLevel level && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendOverlayMessage(Component.literal(Pantry.cakeFreshnessService().inspectionText(level, pos, false)));
            // Setting a value at HEAD cancels the method, so the inspecting player does not eat a
            // slice.
            cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
        }
    }

    @Inject(method = "eat", at = @At("HEAD"))
    private static void pantry$captureCakeSlice(LevelAccessor world, BlockPos pos, BlockState state, Player player, CallbackInfoReturnable<InteractionResult> cir,
                                                @Share("pantry$cake") LocalRef<ItemStack> cake, @Share("pantry$hunger") LocalRef<MobEffectInstance> hunger) {
        // Captured before vanilla eats, since the final bite removes the cake block from the
        // position.
        if (world instanceof ServerLevel level) {
            cake.set(Pantry.cakeFreshnessService().inspect(level, pos));
            hunger.set(FoodEffectHooks.priorHunger(player));
        }
    }

    @Inject(method = "eat", at = @At("RETURN"))
    private static void pantry$finishCakeSlice(LevelAccessor world, BlockPos pos, BlockState state, Player player, CallbackInfoReturnable<InteractionResult> cir,
                                               @Share("pantry$cake") LocalRef<ItemStack> cake, @Share("pantry$hunger") LocalRef<MobEffectInstance> hunger) {
        // Skips when HEAD captured nothing, as on the client, or when vanilla returned a
        // non-consuming result because the player could not eat.
        if (cake.get() != null && cir.getReturnValue().consumesAction() && world instanceof ServerLevel level) {
            PantryEvents.fireFoodConsumed(new FoodConsumedContext(level, player, cake.get(), hunger.get()));
            // Called after every consumed bite; the service is given the position after vanilla
            // has already changed or removed the block.
            Pantry.cakeFreshnessService().removeIfEaten(level, pos);
            if (player instanceof ServerPlayer serverPlayer) {
                // Uses the stack captured at HEAD, not the position, because the last bite leaves
                // no cake there to read.
                serverPlayer.sendOverlayMessage(Component.literal(Pantry.cakeFreshnessService().inspectionText(cake.get(), level.getGameTime(), true)));
            }
        }
    }
}
