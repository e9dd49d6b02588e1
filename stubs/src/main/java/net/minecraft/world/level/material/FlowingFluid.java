// Stand-in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

import net.minecraft.server.level.ServerLevel;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    protected abstract boolean canConvertToSource(ServerLevel level);

    /**
     * Falling is ignored; Minecraft sets it on the state.
     */
    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount);
    }

    public FluidState getSource(boolean falling) {
        return getSource().defaultFluidState();
    }
}
