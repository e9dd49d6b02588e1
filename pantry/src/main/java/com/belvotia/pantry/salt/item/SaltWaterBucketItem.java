/*
 * Registers a placed bucket with SalinityService only when placement succeeded and the spot now
 * holds a source of this bucket's own fluid. A successful return alone does not prove that, for
 * example when the fluid evaporates or another fluid ends up there, so both checks follow the
 * super call.
 */
package com.belvotia.pantry.salt.item;

import com.belvotia.pantry.salinity.SalinityService;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public final class SaltWaterBucketItem extends BucketItem {
    public SaltWaterBucketItem(Fluid fluid, Item.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public boolean emptyContents(
            @Nullable LivingEntity user, Level level, BlockPos pos,
            @Nullable BlockHitResult hitResult) {
        boolean placed = super.emptyContents(user, level, pos, hitResult);
        if (placed && level.getFluidState(pos).isSource()
                && level.getFluidState(pos).getType().isSame(getContent())) {
            SalinityService.registerPlacedBucket(level, pos);
        }
        return placed;
    }
}
