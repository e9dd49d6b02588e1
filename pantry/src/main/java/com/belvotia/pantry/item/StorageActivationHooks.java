/*
 * Entry points that refresh the freshness state of food as it is carried to a position, stored in
 * block containers, stored in vehicles, or kept in an ender chest. Each one forwards to the
 * freshness or container-context service. The position-based methods return at once in client
 * worlds. The ender-chest method needs a known world time instead, and the cache invalidation
 * forwards with no check.
 */
package com.belvotia.pantry.item;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.freshness.data.FoodFreshnessData;
import com.belvotia.pantry.util.PantryTime;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class StorageActivationHooks {
	private StorageActivationHooks() {
	}

	public static void activateCarriedFood(ItemStack stack, Level world, BlockPos pos) {
		if(world.isClientSide()) {
			return;
		}
		// For carried food, the freshness service activates the stack before the container-context
		// service refreshes its contents at the same position.
		Pantry.freshnessService().activateCarriedFood(stack, world, pos);
		Pantry.containerContextService().refreshCarriedContents(stack, world, pos);
	}

	public static void refreshStoredFood(ItemStack stack, Level world, BlockPos pos, BlockState state) {
		if(world.isClientSide()) {
			return;
		}
		Pantry.containerContextService().refreshStoredStack(stack, world, pos, state);
	}

	public static void refreshStoredFood(Iterable<ItemStack> stacks, Level world, BlockPos pos, BlockState state) {
		if(world.isClientSide()) {
			return;
		}
		Pantry.containerContextService().refreshStoredItems(stacks, world, pos, state);
	}

	public static void refreshVehicleFood(ItemStack stack, Level world, BlockPos pos) {
		if(world.isClientSide()) {
			return;
		}
		Pantry.containerContextService().refreshVehicleStack(stack, world, pos);
	}

	public static void refreshVehicleFood(Iterable<ItemStack> stacks, Level world, BlockPos pos) {
		if(world.isClientSide()) {
			return;
		}
		Pantry.containerContextService().refreshVehicleItems(stacks, world, pos);
	}

	public static void refreshEnderChestFood(ItemStack stack) {
		// Ender-chest food gets no position, so world time is the only input; without it nothing
		// is refreshed.
		if(!PantryTime.isWorldTimeAvailable()) {
			return;
		}
		long worldTime = PantryTime.latestWorldTime();
		// Uninitialised stacks, and stacks stamped at or before now, are refreshed; a stack
		// stamped 1200 at world time 1000 is left alone.
		if(!FoodFreshnessData.isInitialized(stack) || FoodFreshnessData.timestamp(stack) <= worldTime) {
			Pantry.containerContextService().refreshNeutralStack(stack, worldTime);
		}
	}

	/**
	 * Forwards straight to the freshness service, with no client-side check.
	 */
	public static void invalidateStorageEnvironmentCache() {
		Pantry.freshnessService().invalidateStorageEnvironmentCache();
	}
}
