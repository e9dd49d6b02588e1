package com.belvotia.pantry.registry;

import com.belvotia.pantry.salt.fluid.PantrySaltWaterFluid;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/**
 * Fluid definitions for the salt-water system.
 *
 * The two fluids form a source/flowing pair, matching the shape Minecraft
 * uses for water and lava.
 */
public final class PantryFluids {
    /** Resource key for the source fluid. */
    public static final ResourceKey<Fluid> SALT_WATER_KEY = ResourceKey.create(
            Registries.FLUID,
            id("salt_water")
    );

    /** Resource key for the flowing fluid. */
    public static final ResourceKey<Fluid> FLOWING_SALT_WATER_KEY = ResourceKey.create(
            Registries.FLUID,
            id("flowing_salt_water")
    );

    /**
     * Salt water source fluid.
     */
    public static final FlowingFluid SALT_WATER = new PantrySaltWaterFluid.Source();

    /**
     * Flowing salt water.
     */
    public static final FlowingFluid FLOWING_SALT_WATER = new PantrySaltWaterFluid.Flowing();

    /**
     * Holder of constants only.
     */
    private PantryFluids() {
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("pantry", path);
    }
}
