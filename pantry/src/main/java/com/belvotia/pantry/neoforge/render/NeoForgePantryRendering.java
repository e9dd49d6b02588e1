/*
 * Registers client rendering hooks for Pantry on the mod event bus: an item tint source type, a
 * tint for the salt water cauldron, and a fluid model for salt water. Both the cauldron and the
 * fluid use the same constant colour, so changing SALT_WATER_TINT recolours both. The fluid reuses
 * vanilla water textures and is set apart only by that tint.
 */
package com.belvotia.pantry.neoforge.render;

import com.belvotia.pantry.client.render.SmokedItemTintSource;
import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;

import java.util.List;

import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;

public final class NeoForgePantryRendering {
    /**
     * Id of the item tint source type, which item model JSON can refer to.
     */
    private static final Identifier SMOKED_ID = Identifier.fromNamespaceAndPath("pantry", "smoked");
    /**
     * ARGB.opaque sets the alpha byte to 0xFF, so this holds 0xFF668999.
     */
    private static final int SALT_WATER_TINT = ARGB.opaque(0x668999);

    private NeoForgePantryRendering() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(NeoForgePantryRendering::registerItemTintSources);
        modBus.addListener(NeoForgePantryRendering::registerBlockTintSources);
        modBus.addListener(NeoForgePantryRendering::registerFluidModels);
    }

    private static void registerItemTintSources(RegisterColorHandlersEvent.ItemTintSources event) {
        // Maps the id to the codec so the smoked tint source can be decoded from item model data.
        event.register(SMOKED_ID, SmokedItemTintSource.MAP_CODEC);
    }

    private static void registerBlockTintSources(RegisterColorHandlersEvent.BlockTintSources event) {
        // A one-element list, so the cauldron has a single tint source, with the same colour as
        // the fluid.
        event.register(
                List.of(BlockTintSources.constant(SALT_WATER_TINT)),
                PantryBlocks.SALT_WATER_CAULDRON
        );
    }

    private static void registerFluidModels(RegisterFluidModelsEvent event) {
        // One model is shared by the still and the flowing salt water fluids. The still, flow and
        // overlay sprites are vanilla water textures.
        event.register(
                new FluidModel.Unbaked(
                        material("block/water_still"),
                        material("block/water_flow"),
                        material("block/water_overlay"),
                        BlockTintSources.constant(SALT_WATER_TINT)
                ),
                PantryFluids.SALT_WATER,
                PantryFluids.FLOWING_SALT_WATER
        );
    }

    /**
     * withDefaultNamespace resolves the path in the minecraft namespace, which is why the vanilla
     * water sprites are found.
     */
    private static Material material(String path) {
        return new Material(Identifier.withDefaultNamespace(path));
    }
}
