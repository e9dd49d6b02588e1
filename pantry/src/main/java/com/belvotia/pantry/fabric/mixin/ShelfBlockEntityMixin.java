/*
 * Runs at the start of every shelf block entity's setChanged call and passes the shelf's items,
 * level, position and block state to StorageActivationHooks.refreshStoredFood.
 */
package com.belvotia.pantry.fabric.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.level.block.entity.ShelfBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShelfBlockEntity.class)
public abstract class ShelfBlockEntityMixin {
    @Inject(method = "setChanged()V", at = @At("HEAD"))
    private void pantry$refreshShelfFood(CallbackInfo ci) {
        ShelfBlockEntity shelf = (ShelfBlockEntity) (Object) this;
        // When the shelf has no level yet, the refresh is skipped, so it is never given a null
        // level.
        if (shelf.getLevel() != null) {
            StorageActivationHooks.refreshStoredFood(shelf.getItems(), shelf.getLevel(), shelf.getBlockPos(), shelf.getBlockState());
        }
    }
}
