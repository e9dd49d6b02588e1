/*
 * Exposes a bottle item as a single-slot fluid container whose contents are read from the item
 * itself. A salt water bottle reads as one full bottle of salt water, and any other item reads as
 * empty. Filling or draining works by swapping the item, and only whole-bottle amounts produce a
 * valid item.
 */
package com.belvotia.pantry.neoforge.compat;

import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;

import java.util.Objects;

import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.ItemAccessResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;

final class NeoForgeSaltWaterBottleHandler extends ItemAccessResourceHandler<FluidResource> {
	/**
	 * This value is both the capacity and the only nonzero amount a bottle can hold.
	 */
	static final int BOTTLE_VOLUME = 333;

	NeoForgeSaltWaterBottleHandler(ItemAccess itemAccess) {
		// The second argument is the slot count: one slot.
		super(itemAccess, 1);
	}

	@Override
	protected FluidResource getResourceFrom(ItemResource itemResource, int idx) {
		// Index 0 is the only valid slot. Any other index throws IndexOutOfBoundsException.
		Objects.checkIndex(idx, size());
		return itemResource.is(PantryItems.SALT_WATER_BOTTLE)
			? FluidResource.of(PantryFluids.SALT_WATER)
			: FluidResource.EMPTY;
	}

	@Override
	protected int getAmountFrom(ItemResource itemResource, int idx) {
		// A salt water bottle reports 333, and a glass bottle reports 0.
		return getResourceFrom(itemResource, idx).isEmpty() ? 0 : BOTTLE_VOLUME;
	}

	@Override
	protected ItemResource update(ItemResource itemResource, int idx, FluidResource resource, int newAmount) {
		Objects.checkIndex(idx, size());
		// Draining to zero gives an empty glass bottle, whatever the fluid was.
		if (newAmount == 0) {
			return ItemResource.of(Items.GLASS_BOTTLE);
		}
		// Example: inserting 333 salt water into a glass bottle yields a salt water bottle.
		// Inserting 200 falls through and returns ItemResource.EMPTY.
		if (newAmount == BOTTLE_VOLUME && isSaltWater(resource)) {
			return ItemResource.of(PantryItems.SALT_WATER_BOTTLE);
		}
		return ItemResource.EMPTY;
	}

	@Override
	public boolean isValid(int idx, FluidResource resource) {
		Objects.checkIndex(idx, size());
		// The check uses the item currently held, not a passed-in resource. Both bottle kinds
		// accept only salt water.
		ItemResource current = itemAccess.getResource();
		return (current.is(Items.GLASS_BOTTLE) || current.is(PantryItems.SALT_WATER_BOTTLE))
			&& isSaltWater(resource);
	}

	@Override
	protected int getCapacity(int idx, FluidResource resource) {
		Objects.checkIndex(idx, size());
		return BOTTLE_VOLUME;
	}

	private static boolean isSaltWater(FluidResource resource) {
		// Empty resources are rejected before the fluid comparison.
		return !resource.isEmpty() && resource.value().isSame(PantryFluids.SALT_WATER);
	}
}
