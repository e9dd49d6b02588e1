/*
 * Serves as the client-only entry point for the same mod id; it is loaded only on the physical
 * client. It registers rendering on the mod bus and exposes a config screen factory. It also adds
 * game-bus listeners that pass item tooltips to PantryEvents, keep PantryTime in step with the
 * loaded client level, and reset remote config and cached time on logout.
 */
package com.belvotia.pantry.neoforge;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.client.config.PantryConfigScreen;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.TooltipContext;
import com.belvotia.pantry.neoforge.render.NeoForgePantryRendering;
import com.belvotia.pantry.util.PantryTime;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@Mod(value = "pantry", dist = Dist.CLIENT)
public final class PantryNeoForgeClient {
	public PantryNeoForgeClient(IEventBus modBus, ModContainer container) {
		NeoForgePantryRendering.register(modBus);
		// The factory ignores its first argument and builds the config screen from the parent
		// screen it is given.
		container.registerExtensionPoint(
			IConfigScreenFactory.class,
			(ignored, parent) -> PantryConfigScreen.create(parent)
		);
		NeoForge.EVENT_BUS.addListener(PantryNeoForgeClient::tooltip);
		NeoForge.EVENT_BUS.addListener(PantryNeoForgeClient::clientTick);
		NeoForge.EVENT_BUS.addListener(PantryNeoForgeClient::disconnect);
	}

	private static void tooltip(ItemTooltipEvent event) {
		// A tooltip can be built with no entity, for example before a world is joined, so the
		// client level is the fallback. That level may itself be null.
		var clientLevel = Minecraft.getInstance().level;
		PantryEvents.fireTooltip(new TooltipContext(
			event.getItemStack(),
			event.getToolTip(),
			event.getEntity() == null ? clientLevel : event.getEntity().level()
		));
	}

	private static void clientTick(ClientTickEvent.Post event) {
		// The level is null while no world is loaded, so time updates only while in a world.
		if (Minecraft.getInstance().level != null) {
			PantryTime.update(Minecraft.getInstance().level);
		}
	}

	private static void disconnect(ClientPlayerNetworkEvent.LoggingOut event) {
		// Clearing both values on logout keeps settings and time from one server out of the next
		// session.
		Pantry.config().clearRemoteGameplay();
		PantryTime.clear();
	}
}
