/*
 * Liquid block for the mod's salt water fluid, with bucket pickup tied to salinity. Picking up a
 * source removes it and yields a salt water bucket when the salinity reservation succeeds, or an
 * ordinary water bucket when it does not.
 */
package com.belvotia.pantry.salt.fluid;

import com.belvotia.pantry.registry.PantryItems;
import com.belvotia.pantry.salinity.SalinityReservation;
import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

import org.jspecify.annotations.Nullable;

public final class PantrySaltWaterBlock extends LiquidBlock {
    public PantrySaltWaterBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public ItemStack pickupBlock(@Nullable LivingEntity user, LevelAccessor level, BlockPos pos, BlockState state) {
        // LEVEL 0 marks a source block; flowing states cannot be picked up.
        if (state.getValue(LEVEL) != 0) {
            return ItemStack.EMPTY;
        }
        // Reservations need a full Level, so a pickup through any other LevelAccessor returns an
        // empty stack and leaves the block in place.
        if (level instanceof Level realLevel) {
            try (SalinityReservation reservation = SalinityService.reserveBucket(realLevel, pos)) {
                // Flag 11 combines neighbour updates, client sync and immediate rerender. If the
                // block cannot be replaced, the reservation closes uncommitted and nothing is
                // returned.
                if (!level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11)) {
                    return ItemStack.EMPTY;
                }
                if (reservation.successful()) {
                    reservation.commit(true);
                    return new ItemStack(PantryItems.SALT_WATER_BUCKET);
                }
                // The block is already gone here, so a refused reservation still yields water,
                // only not salt water.
                return new ItemStack(Items.WATER_BUCKET);
            }
        }
        return ItemStack.EMPTY;
    }
}
