/*
 * Refreshes the vehicle freshness context for food in minecart containers. Single stacks are
 * refreshed on each slot write and read, and the whole inventory just before saving and just after
 * loading. Each refresh uses the minecart's current block position and runs only on the server,
 * through StorageActivationHooks.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.world.entity.vehicle.minecart.AbstractMinecartContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractMinecartContainer.class)
public abstract class AbstractMinecartContainerMixin {
	@Inject(method = "setItem", at = @At("TAIL"))
	private void pantry$activateInsertedFood(int slot, ItemStack stack, CallbackInfo ci) {
		// Runs after vanilla has stored the stack, so the refreshed stack is the one now in the
		// slot.
		pantry$activateStack(stack);
	}

	@Inject(method = "getItem", at = @At("RETURN"))
	private void pantry$refreshAccessedFood(int slot, CallbackInfoReturnable<ItemStack> cir) {
		// Runs on every slot read with the stack vanilla is about to return, which may be empty.
		pantry$activateStack(cir.getReturnValue());
	}

	@Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
	private void pantry$settleSavedFood(ValueOutput output, CallbackInfo ci) {
		pantry$activateContents();
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void pantry$activateLoadedFood(ValueInput input, CallbackInfo ci) {
		pantry$activateContents();
	}

	private void pantry$activateStack(ItemStack stack) {
		AbstractMinecartContainer minecart = (AbstractMinecartContainer)(Object)this;
		StorageActivationHooks.refreshVehicleFood(stack, minecart.level(), minecart.blockPosition());
	}

	private void pantry$activateContents() {
		AbstractMinecartContainer minecart = (AbstractMinecartContainer)(Object)this;
		StorageActivationHooks.refreshVehicleFood(minecart.getItemStacks(), minecart.level(), minecart.blockPosition());
	}
}
