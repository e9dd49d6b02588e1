/*
 * Defines the single NeoForge fluid type for salt water and registers it under pantry:salt_water
 * in the fluid type registry. The same static instance is returned by the mixin on the salt water
 * fluid.
 */
package com.belvotia.pantry.neoforge.registry;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgePantryFluidTypes {
    /**
     * Built once at class load. The water-like properties let it extinguish fire, form sources,
     * carry boats and hydrate, and descriptionId sets its translation key.
     */
    public static final FluidType SALT_WATER = new FluidType(FluidType.Properties.create()
            .descriptionId("block.pantry.salt_water")
            .canExtinguish(true)
            .canConvertToSource(true)
            .supportsBoating(true)
            .canHydrate(true)
            .isWaterLike(true));

    private NeoForgePantryFluidTypes() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgePantryFluidTypes::registerType);
    }

    private static void registerType(RegisterEvent event) {
        // Entries for other registries are ignored, so this listener may run for every
        // RegisterEvent.
        event.register(
                NeoForgeRegistries.Keys.FLUID_TYPES,
                Identifier.fromNamespaceAndPath("pantry", "salt_water"),
                () -> SALT_WATER
        );
    }
}
