/*
 * Static helpers for water checks and salt-water actions. They provide tag tests for fluids and
 * buckets and a salt-water source test that accepts either a mod salt-water fluid or a natural
 * source as SaltWaterSourceService judges it. Bucket and bottle taking is passed to
 * SalinityService. A server-only raw pickup removes any water-tagged source block and returns what
 * the block yields.
 */
package com.belvotia.pantry.compat.water;

import com.belvotia.pantry.registry.PantryFluidTags;
import com.belvotia.pantry.registry.PantryItemTags;
import com.belvotia.pantry.salinity.SalinityActionResult;
import com.belvotia.pantry.salinity.SalinityService;
import com.belvotia.pantry.salt.SaltWaterSourceService;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class PantryWaterCompatibility {
    private PantryWaterCompatibility() {
    }

    public static boolean isWaterLike(FluidState fluid) {
        return fluid.is(FluidTags.WATER);
    }

    public static boolean isSaltWater(FluidState fluid) {
        return fluid.is(PantryFluidTags.SALT_WATER);
    }

    public static boolean isWaterBucket(ItemStack stack) {
        return stack.is(PantryItemTags.WATER_BUCKETS);
    }

    public static boolean isNaturalSaltWaterSource(Level level, BlockPos pos) {
        return SaltWaterSourceService.isNaturalSaltWaterSource(level, pos);
    }

    public static boolean isSaltWaterSource(Level level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        // The mod fluid check runs first, and the natural-source check only runs when it fails.
        return SaltWaterSourceService.isPantrySaltWaterSource(fluid) || isNaturalSaltWaterSource(level, pos);
    }

    public static SalinityActionResult tryTakeBucket(Level level, BlockPos pos) {
        return SalinityService.tryTakeBucket(level, pos);
    }

    public static SalinityActionResult tryTakeBottle(Level level, BlockPos pos) {
        return SalinityService.tryTakeBottle(level, pos);
    }

    public static ItemStack extractSourceBucket(Level level, BlockPos pos) {
        // On a client level this returns empty, so the block is never picked up there.
        if (!(level instanceof ServerLevel)) {
            return ItemStack.EMPTY;
        }

        FluidState fluid = level.getFluidState(pos);
        BlockState state = level.getBlockState(pos);
        // All three conditions are required: a source rather than flowing fluid, the water tag,
        // and a block implementing BucketPickup. Failing any of them returns empty without
        // touching the world.
        if (!fluid.isSource() || !isWaterLike(fluid) || !(state.getBlock() instanceof BucketPickup pickup)) {
            return ItemStack.EMPTY;
        }

        // No player is passed, and the stack returned by the block is handed back unchanged.
        return pickup.pickupBlock(null, level, pos, state);
    }
}
