/*
 * Two injections into BlockItem.place share one local through MixinExtras @Share. The HEAD hook
 * snapshots a single cake from the held stack. The RETURN hook runs only on the server, and only
 * if placement consumed the action and a cake block now stands at the placement position; it then
 * hands that snapshot to the cake freshness service.
 */
package com.belvotia.pantry.mixin;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.belvotia.pantry.Pantry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Records cakes placed from an item in the cake freshness storage. */
@Mixin(BlockItem.class)
public abstract class BlockItemMixin {
    @Inject(method = "place", at = @At("HEAD"))
    private void pantry$captureCake(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir,
                                    @Share("pantry$cake") LocalRef<ItemStack> cake) {
        // A copy is needed because place shrinks the held stack; with one cake in hand the stack
        // would be empty by RETURN.
        if (context.getItemInHand().is(Items.CAKE)) cake.set(context.getItemInHand().copyWithCount(1));
    }

    @Inject(method = "place", at = @At("RETURN"))
    private void pantry$storePlacedCake(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir,
                                        @Share("pantry$cake") LocalRef<ItemStack> cake) {
        // A null share means the item was not a cake. The block check confirms a cake actually
        // stands where placement happened.
        if (cake.get() != null && cir.getReturnValue().consumesAction() && context.getLevel() instanceof ServerLevel level
                && level.getBlockState(context.getClickedPos()).is(Blocks.CAKE)) {
            Pantry.cakeFreshnessService().place(level, context.getClickedPos(), cake.get());
        }
    }
}
