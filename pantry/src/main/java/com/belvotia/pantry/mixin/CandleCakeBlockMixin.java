/*
 * When a sneaking player on the server uses a candle cake without an item, sends them an overlay
 * message built by the cake freshness service for that position and cancels the vanilla use.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.Pantry;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets sneaking players inspect candle cakes instead of using them. */
@Mixin(CandleCakeBlock.class)
public abstract class CandleCakeBlockMixin {
    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    private void pantry$inspectCake(BlockState state, Level world, BlockPos pos, Player player,
                                    BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // The ServerLevel and ServerPlayer checks keep this on the server; non-sneaking players
        // and client calls reach vanilla unchanged.
        if (player.isShiftKeyDown() && world instanceof ServerLevel level && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendOverlayMessage(Component.literal(Pantry.cakeFreshnessService().inspectionText(level, pos, false)));
            // Setting the return value at HEAD stops the vanilla use of the candle cake from
            // running at all.
            cir.setReturnValue(InteractionResult.SUCCESS_SERVER);
        }
    }
}
