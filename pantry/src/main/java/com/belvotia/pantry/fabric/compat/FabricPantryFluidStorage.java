/*
 * Exposes salt water bottles to the Fabric Transfer API. A full bottle drains one bottle of salt
 * water and becomes a glass bottle, and a glass bottle accepts exactly that amount and becomes a
 * salt water bottle.
 */
package com.belvotia.pantry.fabric.compat;

import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.EmptyItemFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.FullItemFluidStorage;
import net.minecraft.world.item.Items;

/** Transfer Api item adapters for Pantry's liquid containers. */
public final class FabricPantryFluidStorage {
    private FabricPantryFluidStorage() {
    }

    public static void register() {
        FluidStorage.ITEM.registerForItems((stack, context) -> new FullItemFluidStorage(
                context, Items.GLASS_BOTTLE, FluidVariant.of(PantryFluids.SALT_WATER), FluidConstants.BOTTLE),
                PantryItems.SALT_WATER_BOTTLE);
        // Added through the combined provider, so this storage sits alongside other providers for
        // glass bottles rather than replacing them.
        FluidStorage.combinedItemApiProvider(Items.GLASS_BOTTLE).register(context -> new EmptyItemFluidStorage(
                context, PantryItems.SALT_WATER_BOTTLE, PantryFluids.SALT_WATER, FluidConstants.BOTTLE));
    }
}
