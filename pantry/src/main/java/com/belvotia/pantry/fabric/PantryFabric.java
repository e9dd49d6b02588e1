/*
 * Fabric common entrypoint that runs Pantry's startup steps in a fixed sequence when the loader
 * initializes the mod. The sequence is a mods-folder check, content registration, core
 * initialization with the config directory, and then networking, creative tabs and event hooks.
 */
package com.belvotia.pantry.fabric;

import com.belvotia.pantry.Pantry;
import com.belvotia.pantry.bootstrap.LegacyPantryJarGuard;
import com.belvotia.pantry.fabric.compat.FabricPantryFluidStorage;
import com.belvotia.pantry.fabric.creative.FabricPantryCreativeTabs;
import com.belvotia.pantry.fabric.event.FabricPantryEventRegistrar;
import com.belvotia.pantry.fabric.network.FabricPantryNetworking;
import com.belvotia.pantry.fabric.registry.FabricPantryRegistries;
import com.belvotia.pantry.registry.PantryDispenserBehaviors;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Fabric common entrypoint for Pantry registries and server listeners. */
public final class PantryFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Runs before any registration, so the mods-folder check completes ahead of all other
        // setup.
        LegacyPantryJarGuard.verify(FabricLoader.getInstance().getGameDir().resolve("mods"));
        FabricPantryRegistries.register();
        FabricPantryFluidStorage.register();
        PantryDispenserBehaviors.register();
        Pantry.initialize(FabricLoader.getInstance().getConfigDir());
        FabricPantryNetworking.register();
        FabricPantryCreativeTabs.registerTabs();
        FabricPantryEventRegistrar.register();
    }
}
