/*
 * Attaches NeoForge item fluid capabilities through the mod bus. The salt water bucket uses the
 * stock bucket handler. Empty glass bottles and salt water bottles share one custom handler, which
 * accepts only salt water.
 */
package com.belvotia.pantry.neoforge.compat;

import com.belvotia.pantry.registry.PantryItems;

import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.fluid.BucketResourceHandler;

public final class NeoForgePantryFluidCapabilities {
	private NeoForgePantryFluidCapabilities() {
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(NeoForgePantryFluidCapabilities::registerCapabilities);
	}

	private static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerItem(
			Capabilities.Fluid.ITEM,
			(stack, access) -> new BucketResourceHandler(access),
			PantryItems.SALT_WATER_BUCKET
		);
		// Registering Items.GLASS_BOTTLE gives the vanilla empty bottle this handler too, so fluid
		// transfer can fill it, but only with salt water.
		event.registerItem(
			Capabilities.Fluid.ITEM,
			(stack, access) -> new NeoForgeSaltWaterBottleHandler(access),
			Items.GLASS_BOTTLE,
			PantryItems.SALT_WATER_BOTTLE
		);
	}
}
