package com.belvotia.pantry.salt.fluid;

import com.belvotia.pantry.registry.PantryBlocks;
import com.belvotia.pantry.registry.PantryFluids;
import com.belvotia.pantry.registry.PantryItems;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Salt water flows, refills and is picked up as water does, but it is its own fluid: it is the
 * same fluid only as its source or flowing form, never plain water.
 */
public abstract class PantrySaltWaterFluid extends FlowingFluid {
    @Override
    public Fluid getFlowing() {
        return PantryFluids.FLOWING_SALT_WATER;
    }

    @Override
    public Fluid getSource() {
        return PantryFluids.SALT_WATER;
    }

    @Override
    public Item getBucket() {
        return PantryItems.SALT_WATER_BUCKET;
    }

    @Override
    public boolean isSame(Fluid fluid) {
        // Identity comparison, so only the two instances held in PantryFluids count as salt water.
        return fluid == PantryFluids.SALT_WATER || fluid == PantryFluids.FLOWING_SALT_WATER;
    }

    @Override
    protected boolean canConvertToSource(ServerLevel level) {
        // Ignores the level, so two neighbouring sources can always form a new source and no game
        // rule is consulted.
        return true;
    }

    @Override
    public Optional<SoundEvent> getPickupSound() {
        return Optional.of(SoundEvents.BUCKET_FILL);
    }

    /** A source is level 0; flowing amounts 1 to 7 map to levels 7 to 1, as water's do. */
    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // Example: a source gives 0, flowing amount 3 gives 5, and amount 1 gives 7. Math.min
        // keeps amounts above 8 at level 0.
        int level = isSource(state) ? 0 : 8 - Math.min(state.getAmount(), 8);
        return PantryBlocks.SALT_WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, level);
    }

    public static class Source extends PantrySaltWaterFluid {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // A source is always a full amount of 8, whatever its state.
            return 8;
        }
    }

    public static class Flowing extends PantrySaltWaterFluid {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            // Flowing forms read the amount stored in their fluid state.
            return state.getAmount();
        }
    }
}
