/*
 * After a hopper slot is set, forwards the new stack with the hopper's level, position and block
 * state to refreshStoredFood.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Refreshes the freshness of food inserted into a hopper. */
@Mixin(HopperBlockEntity.class)
public abstract class HopperBlockEntityMixin {
    /**
     * The target must be declared on HopperBlockEntity, so the hopper's own setItem needs this
     * separate hook beside the one on BaseContainerBlockEntity.
     */
    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$activateInsertedFood(int slot, ItemStack stack, CallbackInfo ci) {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        // A null level skips the call, since the refresh needs a world.
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(stack, level, blockEntity.getBlockPos(), blockEntity.getBlockState());
        }
    }
}
