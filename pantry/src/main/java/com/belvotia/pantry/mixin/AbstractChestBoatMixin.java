/*
 * Hooks the chest boat's slot writes and reads, so each stack put into or fetched from the boat
 * gets its vehicle freshness context refreshed. The refresh uses the boat's current block position
 * and runs only on the server, through StorageActivationHooks.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractChestBoat.class)
public abstract class AbstractChestBoatMixin {
	@Inject(method = "setItem", at = @At("TAIL"))
	private void pantry$refreshInsertedFood(int slot, ItemStack stack, CallbackInfo ci) {
		AbstractChestBoat boat = (AbstractChestBoat)(Object)this;
		// Runs after vanilla has stored the stack, so the refreshed stack is the one now in the
		// slot.
		StorageActivationHooks.refreshVehicleFood(stack, boat.level(), boat.blockPosition());
	}

	@Inject(method = "getItem", at = @At("RETURN"))
	private void pantry$refreshAccessedFood(int slot, CallbackInfoReturnable<ItemStack> cir) {
		AbstractChestBoat boat = (AbstractChestBoat)(Object)this;
		// Runs on every slot read with the stack vanilla is about to return, which may be empty.
		StorageActivationHooks.refreshVehicleFood(cir.getReturnValue(), boat.level(), boat.blockPosition());
	}
}
