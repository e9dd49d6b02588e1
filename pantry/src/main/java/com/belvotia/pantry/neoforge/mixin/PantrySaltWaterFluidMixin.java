/*
 * Mixin merges a getFluidType method into the salt water fluid so it reports the NeoForge fluid
 * type registered for salt water.
 */
package com.belvotia.pantry.neoforge.mixin;

import com.belvotia.pantry.neoforge.registry.NeoForgePantryFluidTypes;
import com.belvotia.pantry.salt.fluid.PantrySaltWaterFluid;

import net.neoforged.neoforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PantrySaltWaterFluid.class)
abstract class PantrySaltWaterFluidMixin {
    public FluidType getFluidType() {
        return NeoForgePantryFluidTypes.SALT_WATER;
    }
}
