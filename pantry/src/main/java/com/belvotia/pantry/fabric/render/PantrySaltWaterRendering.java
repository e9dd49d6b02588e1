/*
 * Client-side Fabric setup for salt water's appearance. The fluid reuses vanilla's water textures
 * with a fixed tint, its block is drawn as transparent, and the salt-water cauldron gets the same
 * tint, so all three match regardless of biome.
 */
package com.belvotia.pantry.fabric.render;

import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;

import java.util.List;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

/**
 * Renders salt water with vanilla water's still, flow and overlay textures.
 */
public final class PantrySaltWaterRendering {
    /**
     * ARGB.opaque packs the colour with full alpha. The fluid model and the cauldron share this
     * one value, so both always show the same colour.
     */
    private static final int SALT_WATER_TINT = ARGB.opaque(0x668999);

    private PantrySaltWaterRendering() {
    }

    /** Uses a constant tint instead of biome water color for the fluid and the cauldron. */
    public static void register() {
        FluidRenderingRegistry.register(
                PantryFluids.SALT_WATER,
                PantryFluids.FLOWING_SALT_WATER,
                new FluidModel.Unbaked(
                        material("block/water_still"),
                        material("block/water_flow"),
                        material("block/water_overlay"),
                        BlockTintSources.constant(SALT_WATER_TINT)
                )
        );
        FluidRenderingRegistry.setBlockTransparency(PantryBlocks.SALT_WATER, true);
        BlockColorRegistry.register(
                List.of(BlockTintSources.constant(SALT_WATER_TINT)),
                PantryBlocks.SALT_WATER_CAULDRON
        );
    }

    /**
     * Builds a sprite material in the minecraft namespace, so each path names a vanilla texture.
     * For example, block/water_still resolves to the vanilla still-water sprite.
     */
    private static Material material(String path) {
        return new Material(Identifier.withDefaultNamespace(path));
    }
}
