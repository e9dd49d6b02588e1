/*
 * Decides which fluid positions count as salt water for buckets and bottles. Natural salt water is
 * an ordinary water source in a biome tagged as salt water. Bottles also accept sources carrying
 * the mod's salt water fluid tag and positions the salinity service knows as reservoirs.
 * raycastSource supplies the looked-at block for bucket collection.
 */
package com.belvotia.pantry.salt;

import com.belvotia.pantry.registry.PantryBiomeTags;
import com.belvotia.pantry.registry.PantryFluidTags;
import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class SaltWaterSourceService {
    private SaltWaterSourceService() {
    }

    public static BlockHitResult raycastSource(Level level, Player player) {
        Vec3 from = player.getEyePosition();
        // The ray reaches as far as the player's block interaction range along the current view
        // direction.
        Vec3 to = from.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        // SOURCE_ONLY makes the clip stop on fluid source blocks, so a bucket aimed at water hits
        // the water rather than the floor below it.
        return level.clip(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.SOURCE_ONLY, player));
    }

    public static boolean isBucketCollectibleNaturalSaltWater(Level level, BlockPos pos) {
        // Buckets also need the block itself to support bucket pickup, and only the natural-source
        // test is applied, not the fluid tag or reservoir checks.
        return level.getBlockState(pos).getBlock() instanceof BucketPickup && isNaturalSaltWaterSource(level, pos);
    }

    public static boolean isBottleFillableSaltWater(Level level, BlockPos pos) {
        FluidState fluid = level.getFluidState(pos);
        // Every branch requires a source, so flowing water never fills a bottle, even in a salt
        // water biome or a reservoir.
        return fluid.isSource()
                && (isPantrySaltWaterSource(fluid)
                || isNaturalSaltWaterSource(level, pos, fluid)
                || SalinityService.isKnownReservoirSource(level, pos));
    }

    public static boolean isNaturalSaltWaterSource(Level level, BlockPos pos) {
        return isNaturalSaltWaterSource(level, pos, level.getFluidState(pos));
    }

    public static boolean isPantrySaltWaterSource(FluidState fluid) {
        return fluid.isSource() && fluid.is(PantryFluidTags.SALT_WATER);
    }

    private static boolean isNaturalSaltWaterSource(Level level, BlockPos pos, FluidState fluid) {
        return fluid.isSource()
                && fluid.getType().isSame(Fluids.WATER)
                && level.getBiome(pos).is(PantryBiomeTags.SALT_WATER);
    }
}
