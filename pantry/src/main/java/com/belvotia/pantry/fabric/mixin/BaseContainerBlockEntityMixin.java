/*
 * Refreshes food stored in container block entities through
 * StorageActivationHooks.refreshStoredFood, passing the block's level, position and state. A
 * single stack is refreshed when it is set into a slot or read from one. The full item list is
 * refreshed before the entity's implicit data components are collected, and again after components
 * are applied back. Every path skips the refresh while the block entity has no level.
 */
package com.belvotia.pantry.fabric.mixin;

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
     * The shadowed getItems gives this mixin the target's live item list, so the bulk refresh
     * works on the actual stored stacks.
     */
    @Shadow
    protected abstract NonNullList<ItemStack> getItems();

    @Inject(method = "setItem", at = @At("TAIL"))
    private void pantry$activateStoredFood(int slot, ItemStack stack, CallbackInfo ci) {
        pantry$activateStack(stack);
    }

    @Inject(method = "getItem", at = @At("RETURN"))
    private void pantry$refreshStoredFood(int slot, CallbackInfoReturnable<ItemStack> cir) {
        pantry$activateStack(cir.getReturnValue());
    }

    /**
     * HEAD refreshes the items before they are collected into the component map.
     */
    @Inject(method = "collectImplicitComponents", at = @At("HEAD"))
    private void pantry$settlePackedContents(DataComponentMap.Builder components, CallbackInfo ci) {
        pantry$activateContents();
    }

    /**
     * TAIL refreshes after the components are applied, so the applied contents are what get
     * refreshed.
     */
    @Inject(method = "applyImplicitComponents", at = @At("TAIL"))
    private void pantry$activateUnpackedContents(DataComponentGetter components, CallbackInfo ci) {
        pantry$activateContents();
    }

    private void pantry$activateStack(ItemStack stack) {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        // getLevel returns null for a block entity that is not yet in a level. The refresh needs a
        // level, so it is skipped in that case.
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(stack, level, blockEntity.getBlockPos(), blockEntity.getBlockState());
        }
    }

    private void pantry$activateContents() {
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        Level level = blockEntity.getLevel();
        // Same level guard as the single-stack path, applied before the whole list is passed.
        if (level != null) {
            StorageActivationHooks.refreshStoredFood(
                    this.getItems(),
                    level,
                    blockEntity.getBlockPos(),
                    blockEntity.getBlockState()
            );
        }
    }
}
