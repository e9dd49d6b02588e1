/*
 * Hooks SimpleContainer's setItem and getItem, but acts only when the instance is a player's ender
 * chest inventory, passing the stored or read stack to refreshEnderChestFood. Every other
 * SimpleContainer is unaffected.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SimpleContainer.class)
public abstract class SimpleContainerMixin {
    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$neutralizeEnderChestInsertion(int slot, ItemStack stack, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of
        // PlayerEnderChestContainer at compile time.
        if ((Object) this instanceof PlayerEnderChestContainer) {
            StorageActivationHooks.refreshEnderChestFood(stack);
        }
    }

    @Inject(method = "getItem", at = @At("RETURN"))
    private void pantry$neutralizeEnderChestAccess(int slot, CallbackInfoReturnable<ItemStack> cir) {
        if ((Object) this instanceof PlayerEnderChestContainer) {
            // Runs on every read, so ender chest stacks are passed on each time a slot is looked
            // up.
            StorageActivationHooks.refreshEnderChestFood(cir.getReturnValue());
        }
    }
}
