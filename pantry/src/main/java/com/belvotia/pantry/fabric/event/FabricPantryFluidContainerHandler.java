/*
 * Moves salt water between held containers and the fluid storage on the clicked block face through
 * the Transfer API. It acts only when salt water is involved: either a salt water bucket or bottle
 * is held, or an empty bucket or glass bottle is aimed at storage holding salt water. Everything
 * else returns PASS so other handlers and vanilla behaviour proceed.
 */
package com.belvotia.pantry.fabric.event;

import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorageUtil;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FabricPantryFluidContainerHandler {
    private FabricPantryFluidContainerHandler() {
    }

    public static void register() {
        UseBlockCallback.EVENT.register(
                (player, level, hand, hit) -> {
                    // Looks up storage on the clicked side; the result is null when the block
                    // exposes none, which tryInteract treats as PASS.
                    Storage<FluidVariant> storage = FluidStorage.SIDED.find(
                            level,
                            hit.getBlockPos(),
                            hit.getDirection());
                    return tryInteract(storage, player, hand);
                });
    }

    public static InteractionResult tryInteract(Storage<FluidVariant> storage, Player player, InteractionHand hand) {
        if (storage == null || !shouldHandle(player.getItemInHand(hand), storage)) {
            return InteractionResult.PASS;
        }
        // SUCCESS ends the use event, while a failed transfer still returns PASS so the click is
        // not swallowed.
        return FluidStorageUtil.interactWithFluidStorage(storage, player, hand)
                ? InteractionResult.SUCCESS
                : InteractionResult.PASS;
    }

    private static boolean shouldHandle(ItemStack stack, Storage<FluidVariant> storage) {
        if (stack.is(PantryItems.SALT_WATER_BUCKET) || stack.is(PantryItems.SALT_WATER_BOTTLE)) {
            return true;
        }
        // Example: an empty bucket used on a tank holding plain water finds no salt water view and
        // passes.
        return (stack.is(Items.BUCKET) || stack.is(Items.GLASS_BOTTLE)) && containsSaltWater(storage);
    }

    private static boolean containsSaltWater(Storage<FluidVariant> storage) {
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            if (view.getResource().isOf(PantryFluids.SALT_WATER)) {
                return true;
            }
        }
        return false;
    }
}
