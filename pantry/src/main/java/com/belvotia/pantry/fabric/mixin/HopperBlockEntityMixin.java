/*
 * Refreshes food inserted into a hopper slot through StorageActivationHooks.refreshStoredFood,
 * passing the hopper's level, position and block state. This hook covers only setItem, not slot
 * reads.
 */
package com.belvotia.pantry.fabric.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HopperBlockEntity.class)
public abstract class HopperBlockEntityMixin {
    /**
     * TAIL runs after the slot is assigned, so the stack passed in is the one now stored.
     */
    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$activateInsertedFood(int slot, ItemStack stack, CallbackInfo ci) {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        // The refresh is skipped while the hopper has no level, since the hook needs a level and
        // the hopper's position.
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(
                    stack,
                    level,
                    blockEntity.getBlockPos(),
                    blockEntity.getBlockState()
            );
        }
    }
}
