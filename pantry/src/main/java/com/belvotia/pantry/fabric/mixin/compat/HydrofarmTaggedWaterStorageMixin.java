/*
 * Widens the insert checks of two Hydrofarm storages so that water-like fluids pass where plain
 * water is required. The mixin is pseudo and the redirect has require = 0, so a missing target
 * class or call site leaves Hydrofarm's code unchanged.
 */
package com.belvotia.pantry.fabric.mixin.compat;

import com.belvotia.pantry.compat.water.PantryWaterCompatibility;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(
        targets = {
                "com.kestalkayden.hydrofarm.block.SprinklerFluidStorage",
                "com.kestalkayden.hydrofarm.block.ClusterBedFluidStorage$WaterSlot"
        },
        remap = false
)
public abstract class HydrofarmTaggedWaterStorageMixin {
    /**
     * Replaces the storages' FluidVariant.isOf check in insert so that, where plain water is expected,
     * water-like fluids are accepted as well.
     */
    @Redirect(
            method = "insert",
            at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/transfer/v1/fluid/FluidVariant;isOf(Ljava/lang/Object;)Z"),
            require = 0
    )
    private boolean pantry$acceptTaggedWater(final FluidVariant variant, final Object expectedFluid) {
        // A non-Fluid argument to isOf is rejected outright, so only fluid comparisons can be
        // widened.
        if (!(expectedFluid instanceof Fluid fluid)) {
            return false;
        }
        // The exact match is tried first, so expectations other than water behave as before; a
        // variant that fails isOf(WATER) still passes if its fluid's default state is water-like.
        return variant.isOf(fluid)
                || fluid == Fluids.WATER && PantryWaterCompatibility.isWaterLike(variant.getFluid().defaultFluidState());
    }
}
