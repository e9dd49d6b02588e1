/*
 * Game-bus handlers that send right clicks to the salt water services and to NeoForge fluid
 * transfer. An item right click tries the collection service, then bottle collection. A block
 * right click first tries to fill an empty cauldron. Failing that, for a block with a fluid
 * capability, it runs the standard container interaction when salt water is involved. A result
 * other than PASS cancels the event and carries that result.
 */
package com.belvotia.pantry.neoforge.event;

import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salt.SaltWaterBottleCollectionService;
import com.belvotia.pantry.salt.SaltWaterCauldronService;
import com.belvotia.pantry.salt.SaltWaterCollectionService;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.fluid.FluidUtil;

public final class NeoForgePantryInteractionEvents {
	private NeoForgePantryInteractionEvents() {
	}

	public static void register() {
		NeoForge.EVENT_BUS.addListener(NeoForgePantryInteractionEvents::rightClickItem);
		NeoForge.EVENT_BUS.addListener(NeoForgePantryInteractionEvents::rightClickBlock);
	}

	private static void rightClickItem(PlayerInteractEvent.RightClickItem event) {
		InteractionResult result = SaltWaterCollectionService.tryCollect(
			event.getLevel(),
			event.getEntity(),
			event.getHand()
		);
		// Bottle collection is tried only when the first service returns PASS, so the first
		// service takes priority.
		if (result == InteractionResult.PASS) {
			result = SaltWaterBottleCollectionService.tryCollect(
				event.getLevel(),
				event.getEntity(),
				event.getHand()
			);
		}
		finish(event, result);
	}

	private static void rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// The cauldron check comes before the fluid capability lookup. Any result other than PASS
		// ends handling here.
		InteractionResult cauldron = SaltWaterCauldronService.tryFillEmptyCauldron(
			event.getLevel().getBlockState(event.getPos()),
			event.getLevel(),
			event.getPos(),
			event.getEntity(),
			event.getHand()
		);
		if (cauldron != InteractionResult.PASS) {
			finish(event, cauldron);
			return;
		}

		// The lookup returns null when the block exposes no fluid capability on the clicked face.
		ResourceHandler<FluidResource> handler = event.getLevel().getCapability(
			Capabilities.Fluid.BLOCK,
			event.getPos(),
			event.getFace()
		);
		// Returning without cancelling leaves the click to vanilla and to other listeners.
		if (handler == null || !shouldHandle(event.getItemStack(), handler)) {
			return;
		}

		// The event is cancelled only when the interaction reports true. Otherwise the click
		// continues normally.
		if (FluidUtil.interactWithFluidHandler(
			event.getEntity(),
			event.getHand(),
			event.getLevel(),
			event.getPos(),
			event.getFace(),
			null
		)) {
			finish(event, InteractionResult.SUCCESS);
		}
	}

	/**
	 * Salt water containers are always handled. An empty bucket or bottle is handled only when the
	 * tank holds salt water. For example, an empty bucket on a tank that holds only water returns
	 * false.
	 */
	private static boolean shouldHandle(ItemStack stack, ResourceHandler<FluidResource> tank) {
		if (stack.is(PantryItems.SALT_WATER_BUCKET) || stack.is(PantryItems.SALT_WATER_BOTTLE)) {
			return true;
		}
		return (stack.is(Items.BUCKET) || stack.is(Items.GLASS_BOTTLE))
			&& containsSaltWater(tank);
	}

	private static boolean containsSaltWater(ResourceHandler<FluidResource> tank) {
		// Every slot is scanned, and the first slot with salt water is enough to return true.
		for (int index = 0; index < tank.size(); index++) {
			FluidResource resource = tank.getResource(index);
			if (!resource.isEmpty() && resource.value().isSame(PantryFluids.SALT_WATER)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * PASS leaves the event untouched. Otherwise the matching subtype gets the cancellation result
	 * first, then the event is cancelled, so that result becomes the interaction's outcome.
	 */
	private static void finish(ICancellableEvent event, InteractionResult result) {
		if (result == InteractionResult.PASS) {
			return;
		}
		if (event instanceof PlayerInteractEvent.RightClickItem itemInteraction) {
			itemInteraction.setCancellationResult(result);
		} else if (event instanceof PlayerInteractEvent.RightClickBlock blockInteraction) {
			blockInteraction.setCancellationResult(result);
		}
		event.setCanceled(true);
	}
}
