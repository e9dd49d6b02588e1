package com.belvotia.pantry.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.item.StackMergeContext;
import com.belvotia.pantry.item.StackMergeHooks;
import com.belvotia.pantry.stacking.MergeInteractionMode;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refreshes dropped food for its surroundings and applies freshness when
 * item entities merge on the ground.
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
    /**
     * A null value means the entity has not been refreshed yet.
     */
    @Unique
    private BlockPos pantry$lastEnvironmentPosition;

    @Unique
    private int pantry$stationaryTicks;

    /**
     * Limits environment refreshes. For example, an item lying still is refreshed about once every
     * 100 ticks, not every tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void pantry$refreshDroppedFood(CallbackInfo ci) {
        ItemEntity entity = (ItemEntity) (Object) this;
        if (!(entity.level() instanceof ServerLevel level)) return;
        BlockPos position = entity.blockPosition();
        boolean moved = !position.equals(pantry$lastEnvironmentPosition);
        // Any change of block resets the count, so drift inside one block is counted toward the
        // 100.
        pantry$stationaryTicks = moved ? 0 : pantry$stationaryTicks + 1;
        // Refresh on movement, or every 100 ticks while the entity stays in one block
        if (pantry$lastEnvironmentPosition == null || moved || pantry$stationaryTicks >= 100) {
            Pantry.freshnessService().refreshForStorage(entity.getItem(), level, position);
            // Stores an immutable copy because the position returned may be mutable.
            pantry$lastEnvironmentPosition = position.immutable();
            pantry$stationaryTicks = 0;
        }
    }

    /**
     * Scopes the ground merge as container clicks are scoped, so the count change of the result's
     * copy does not take the pending merge before the RETURN hook below reads it.
     */
    @WrapMethod(method = "tryToMerge")
    private void pantry$withMergeContext(ItemEntity other, Operation<Void> original) {
        try (StackMergeContext context = StackMergeContext.open(MergeInteractionMode.AUTO)) {
            original.call(other);
        }
    }

    /**
     * Passes the old stack and the merged result, so freshness can be applied to the stack that
     * replaces them.
     */
    @Inject(method = "merge", at = @At("RETURN"))
    private static void pantry$applyGroundMerge(ItemStack existing, ItemStack incoming,
            int limit, CallbackInfoReturnable<ItemStack> cir) {
        StackMergeHooks.applyReplacementMerge(existing, cir.getReturnValue());
    }
}
