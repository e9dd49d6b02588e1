/*
 * Before a shelf is marked changed, passes its whole item list with its level, position and state
 * to refreshStoredFood.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.level.block.entity.ShelfBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Refreshes the freshness of shelf food whenever the Shelf is marked changed. */
@Mixin(ShelfBlockEntity.class)
public abstract class ShelfBlockEntityMixin {
    /**
     * The descriptor picks the no-argument setChanged; HEAD runs the refresh before the rest of
     * that method.
     */
    @Inject(method = "setChanged()V", at = @At("HEAD"))
    private void pantry$refreshShelfFood(CallbackInfo ci) {
        ShelfBlockEntity shelf = (ShelfBlockEntity) (Object) this;
        if (shelf.getLevel() != null) {
            StorageActivationHooks.refreshStoredFood(
                    shelf.getItems(), shelf.getLevel(), shelf.getBlockPos(), shelf.getBlockState());
        }
    }
}
