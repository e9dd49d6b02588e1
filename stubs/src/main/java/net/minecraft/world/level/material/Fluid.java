// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import java.util.Optional;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this, 8);

    public final FluidState defaultFluidState() {
        return defaultState;
    }

    public abstract Item getBucket();

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    protected abstract BlockState createLegacyBlock(FluidState state);

    public Optional<SoundEvent> getPickupSound() {
        return Optional.empty();
    }

    BlockState legacyBlock(FluidState state) {
        return createLegacyBlock(state);
    }
}
