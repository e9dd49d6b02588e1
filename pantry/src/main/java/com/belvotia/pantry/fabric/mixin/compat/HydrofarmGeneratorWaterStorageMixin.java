package com.belvotia.pantry.fabric.mixin.compat;

import com.belvotia.pantry.compat.water.PantryWaterCompatibility;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets Hydrofarm's generator accept data-tagged water by reporting water-like fluids as plain water.
 * The target is optional and only applied when Hydrofarm is present.
 */
@Pseudo
@Mixin(
        targets = "com.kestalkayden.hydrofarm.block.HydroelectricGeneratorWaterStorage",
        remap = false
)
public abstract class HydrofarmGeneratorWaterStorageMixin {
    /**
     * Redirects every FluidVariant.getFluid call in insert; require = 0 lets the mixin apply even
     * when the call site is absent, so no redirect happens then instead of failing.
     */
    @Redirect(
            method = "insert",
            at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/transfer/v1/fluid/FluidVariant;getFluid()Lnet/minecraft/world/level/material/Fluid;"),
            require = 0
    )
    private Fluid pantry$normalizeTaggedWater(final FluidVariant variant) {
        Fluid fluid = variant.getFluid();
        // A water-like fluid is reported as Fluids.WATER so the generator's own water check
        // passes; any other fluid is returned unchanged.
        return PantryWaterCompatibility.isWaterLike(fluid.defaultFluidState()) ? Fluids.WATER : fluid;
    }
}
