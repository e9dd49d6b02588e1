/*
 * The setter and the getter of the pot's single stored item both pass that stack through one
 * helper. The helper forwards it with the pot's level, position and state, and skips the call
 * while the pot has no level.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.DecoratedPotBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Refreshes the freshness of food stored in a Decorated Pot when it is set or read. */
@Mixin(DecoratedPotBlockEntity.class)
public abstract class DecoratedPotBlockEntityMixin {
    /**
     * TAIL, so the stack passed in is already the pot's stored item.
     */
    @Inject(method = "setTheItem", at = @At("TAIL"))
    private void pantry$refreshInsertedFood(ItemStack stack, CallbackInfo ci) {
        refresh(stack);
    }

    /**
     * Fires on every read of the item, not only after insertion.
     */
    @Inject(method = "getTheItem", at = @At("RETURN"))
    private void pantry$refreshAccessedFood(CallbackInfoReturnable<ItemStack> cir) {
        refresh(cir.getReturnValue());
    }

    private void refresh(ItemStack stack) {
        DecoratedPotBlockEntity pot = (DecoratedPotBlockEntity) (Object) this;
        // The hook needs the pot's world, so nothing is passed while getLevel() returns null.
        if (pot.getLevel() != null) {
            StorageActivationHooks.refreshStoredFood(stack, pot.getLevel(), pot.getBlockPos(), pot.getBlockState());
        }
    }
}
