/*
 * Hooks container block entities so that each stack written to or read from one slot, and the
 * whole item list when the block's implicit components are collected or applied, is handed to
 * StorageActivationHooks.refreshStoredFood with the block's level, position and state. The
 * single-slot and whole-list helpers both skip the call while the block entity has no level.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.item.StorageActivationHooks;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BaseContainerBlockEntity.class)
public abstract class BaseContainerBlockEntityMixin {
    /**
     * Each subclass supplies its own backing list; the whole-list helper passes that list as it
     * stands.
     */
    @Shadow
    protected abstract NonNullList<ItemStack> getItems();

    /**
     * TAIL runs after vanilla stores the stack, so the hook sees what now sits in the slot.
     */
    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$activateStoredFood(int slot, ItemStack stack, CallbackInfo ci) {
        pantry$activateStack(stack);
    }

    /**
     * Runs on every read, so stacks that reached the list without setItem still pass through the
     * hook when accessed.
     */
    @Inject(method = "getItem", at = @At("RETURN"))
    private void pantry$refreshStoredFood(int slot, CallbackInfoReturnable<ItemStack> cir) {
        pantry$activateStack(cir.getReturnValue());
    }

    /**
     * HEAD runs before vanilla copies the items into the builder, so anything the hook changes is
     * already in place when they are packed.
     */
    @Inject(method = "collectImplicitComponents", at = @At("HEAD"))
    private void pantry$settlePackedContents(DataComponentMap.Builder components, CallbackInfo ci) {
        pantry$activateContents();
    }

    /**
     * TAIL runs after vanilla has filled the list from the components.
     */
    @Inject(method = "applyImplicitComponents", at = @At("TAIL"))
    private void pantry$activateUnpackedContents(DataComponentGetter components, CallbackInfo ci) {
        pantry$activateContents();
    }

    private void pantry$activateStack(ItemStack stack) {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(stack, level, blockEntity.getBlockPos(), blockEntity.getBlockState());
        }
    }

    private void pantry$activateContents() {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(getItems(), level, blockEntity.getBlockPos(), blockEntity.getBlockState());
        }
    }
}
