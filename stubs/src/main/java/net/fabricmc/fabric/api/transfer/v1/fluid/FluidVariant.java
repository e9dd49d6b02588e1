// Stand-in for Fabric API's FluidVariant.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Only a fluid; Fabric API variants also hold components.
 */
public record FluidVariant(Fluid fluid) {
    public static FluidVariant of(Fluid fluid) {
        return new FluidVariant(fluid);
    }

    public static FluidVariant blank() {
        return new FluidVariant(Fluids.EMPTY);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public boolean isOf(Fluid other) {
        return fluid == other;
    }

    public boolean isBlank() {
        return fluid == Fluids.EMPTY;
    }
}
