/*
 * Wraps container clicks in a StackMergeContext, so merge checks made during a click know whether
 * it was a pickup or quick-craft (MANUAL) or any other input (AUTO). If a manual merge was blocked
 * during the click, an overlay warning follows on the server when the config enables it.
 * Separately, before the first Slot.setByPlayer call in doClick replaces a slot's stack, freshness
 * from the pending merge is applied to the replacement.
 */
package com.belvotia.pantry.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.item.StackMergeContext;
import com.belvotia.pantry.item.StackMergeHooks;
import com.belvotia.pantry.stacking.MergeInteractionMode;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {
    private static final Component PANTRY_MERGE_WARNING =
        Component.literal("These food batches are too different in freshness to combine.");

    @WrapMethod(method = "clicked")
    private void pantry$withMergeContext(
        int slotId,
        int button,
        ContainerInput input,
        Player player,
        Operation<Void> original
    ) {
        MergeInteractionMode mode =
            manual(input)
                ? MergeInteractionMode.MANUAL
                : MergeInteractionMode.AUTO;
        // try-with-resources closes the context even if the click throws, clearing pending merges
        // and restoring any outer context.
        try(StackMergeContext context = StackMergeContext.open(mode)) {
            original.call(slotId, button, input, player);
            // Reached only when the click returns normally, and it reads the flag that merge
            // checks set during the click.
            warnIfBlocked(context, player);
        }
    }

    @WrapOperation(
        method = "doClick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/inventory/Slot;setByPlayer(Lnet/minecraft/world/item/ItemStack;)V",
            ordinal = 0
        )
    )
    private void pantry$applyQuickCraftFreshness(
        Slot slot,
        ItemStack replacement,
        Operation<Void> original
    ) {
        // Must run before the original call while slot.getItem() still holds the old stack, whose
        // identity keys the pending merge and whose count sets the transferred amount.
        StackMergeHooks.applyReplacementMerge(
            slot.getItem(),
            replacement
        );
        original.call(slot, replacement);
    }

    private static boolean manual(ContainerInput input) {
        return input == ContainerInput.PICKUP
            || input == ContainerInput.QUICK_CRAFT;
    }

    private static void warnIfBlocked(
        StackMergeContext context,
        Player player
    ) {
        // The warning needs all three: a blocked manual merge, the warning option on, and a
        // server-side player.
        if(!context.blockedManualMerge()
            || !Pantry.config().showMergeWarning()
            || player.level().isClientSide()) {
            return;
        }

        player.sendOverlayMessage(PANTRY_MERGE_WARNING);
    }

}
