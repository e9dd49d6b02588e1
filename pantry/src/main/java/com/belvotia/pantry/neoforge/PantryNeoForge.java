/*
 * Serves as the NeoForge common entry point for mod id "pantry". The mod loader constructs it with
 * the mod event bus, and the constructor does all setup in one fixed sequence: it checks the mods
 * directory, registers fluid types, registries and item fluid capabilities, initializes the shared
 * core with the config directory, then registers networking, interaction listeners and recipe
 * overrides. Three server lifecycle listeners on the game bus turn NeoForge events into the
 * loader-neutral PantryEvents calls.
 */
package com.belvotia.pantry.neoforge;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.bootstrap.LegacyPantryJarGuard;
import com.belvotia.pantry.event.PantryEvents;
import com.belvotia.pantry.event.context.ServerStoppedContext;
import com.belvotia.pantry.event.context.ServerTickContext;
import com.belvotia.pantry.neoforge.compat.NeoForgePantryFluidCapabilities;
import com.belvotia.pantry.neoforge.event.NeoForgePantryInteractionEvents;
import com.belvotia.pantry.neoforge.event.NeoForgePantryRecipeOverrides;
import com.belvotia.pantry.neoforge.network.NeoForgePantryNetworking;
import com.belvotia.pantry.neoforge.registry.NeoForgePantryFluidTypes;
import com.belvotia.pantry.neoforge.registry.NeoForgePantryRegistries;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("pantry")
public final class PantryNeoForge {
	public PantryNeoForge(IEventBus modBus) {
		// The guard runs before any registration, so whatever it does with the mods directory
		// happens before any content is registered.
		LegacyPantryJarGuard.verify(FMLPaths.MODSDIR.get());
		NeoForgePantryFluidTypes.register(modBus);
		NeoForgePantryRegistries.register(modBus);
		NeoForgePantryFluidCapabilities.register(modBus);
		// Core initialization sits between capability registration and networking registration.
		Pantry.initialize(FMLPaths.CONFIGDIR.get());
		NeoForgePantryNetworking.register(modBus);
		NeoForgePantryInteractionEvents.register();
		NeoForgePantryRecipeOverrides.register();

		// Server lifecycle events fire on the game bus (NeoForge.EVENT_BUS), not on modBus, so
		// these listeners attach there.
		NeoForge.EVENT_BUS.addListener(PantryNeoForge::serverStarting);
		NeoForge.EVENT_BUS.addListener(PantryNeoForge::serverTick);
		NeoForge.EVENT_BUS.addListener(PantryNeoForge::serverStopped);
	}

	private static void serverStarting(ServerStartingEvent event) {
		// This runs each time a server starts, including each integrated server, before that
		// server's first tick.
		Pantry.freezeApiRegistrations();
	}

	/**
	 * Only the Post phase is handled, so Pantry tick work runs after the server's own tick each
	 * time.
	 */
	private static void serverTick(ServerTickEvent.Post event) {
		PantryEvents.fireServerTick(new ServerTickContext(event.getServer()));
	}

	private static void serverStopped(ServerStoppedEvent event) {
		PantryEvents.fireServerStopped(new ServerStoppedContext(event.getServer()));
	}
}
