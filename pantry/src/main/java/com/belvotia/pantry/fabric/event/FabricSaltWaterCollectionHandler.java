/*
 * Registers an item-use hook that tries salt water bucket collection first and falls back to
 * bottle collection only when that returns PASS.
 */
package com.belvotia.pantry.fabric.event;

import com.belvotia.pantry.salt.SaltWaterBottleCollectionService;
import com.belvotia.pantry.salt.SaltWaterCollectionService;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;

public final class FabricSaltWaterCollectionHandler {
    private FabricSaltWaterCollectionHandler() {
    }

    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            InteractionResult bucketResult =
                    SaltWaterCollectionService.tryCollect(world, player, hand);
            // Any other bucket result, success or failure, is returned as is, so the bottle path
            // is skipped.
            return bucketResult == InteractionResult.PASS
                    ? SaltWaterBottleCollectionService.tryCollect(world, player, hand)
                    : bucketResult;
        });
    }
}
