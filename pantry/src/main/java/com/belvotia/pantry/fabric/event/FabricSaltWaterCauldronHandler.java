/*
 * Registers a block-use hook that hands the clicked block's state, position, player and hand to
 * SaltWaterCauldronService. It returns the service's result unchanged, and that result decides
 * whether later use handlers run.
 */
package com.belvotia.pantry.fabric.event;

import com.belvotia.pantry.salt.SaltWaterCauldronService;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

/** Fills empty cauldrons with salt water on block use. */
public final class FabricSaltWaterCauldronHandler {
    private FabricSaltWaterCauldronHandler() {
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> SaltWaterCauldronService
                .tryFillEmptyCauldron(
                        world.getBlockState(hitResult.getBlockPos()),
                        world,
                        hitResult.getBlockPos(),
                        player,
                        hand));
    }
}
